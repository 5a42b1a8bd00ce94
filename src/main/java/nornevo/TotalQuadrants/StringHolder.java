package nornevo.TotalQuadrants;

/**
 * Mutable holder for a single string that callers can read and replace.
 */
final class StringHolder {

	public String text;
	
	StringHolder(MusicPlayer outerInst)
	{
		
	}
	
}
