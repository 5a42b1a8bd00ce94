package nornevo.TotalQuadrants;

/**
 * Mutable holder for three public int values, with no behaviour of its own.
 */
final class IntHolder3 {

	public int first;
	public int second;
	public int third;
	
	IntHolder3(QuadrantsFrame outerInst)
	{
		
	}
	
}
