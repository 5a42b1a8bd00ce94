/*
 * Supplies the license password through a(), always returning the same string built from a fixed
 * long array.
 */
package nornevo.TotalQuadrants;

final class LicensePasswordProvider implements de.schlichtherle.license.g {

	
	LicensePasswordProvider(QuadrantsFrame injectedFrame)
	{
		
	}
	
	@Override
	public final String a()
	{
		return (new de.schlichtherle.a.a(new long[]{-2771078816604451184L, -8976856314015785456L,
				3582560665209897437L, 6280746871660193478L, -60801943985612345L, 285394651014873902L,
				-868674335453347988L})).toString();
	}
	
}
