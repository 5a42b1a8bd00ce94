/*
 * Stream provider whose a() opens a classpath resource on each call, with three string values from
 * b(), c() and d(). LicenseStreamProviderM uses the same resource name and the same c() value, but
 * a different b() and a non-null d().
 */
package nornevo.TotalQuadrants;

import java.io.FileNotFoundException;
import java.io.InputStream;

final class LicenseStreamProviderJ implements de.schlichtherle.license.f {
	
	LicenseStreamProviderJ(QuadrantsFrame injectedFrame)
	{
		
	}

	@Override
	public final InputStream a() throws FileNotFoundException {
		String name = (new de.schlichtherle.a.a(new long[]{-378141783871185131L, -5197129855398904818L,
				317045392563111270L, -4874450784487328423L})).toString();
		InputStream in = getClass().getResourceAsStream(name);
		// A missing resource becomes a FileNotFoundException that names it, rather than a null
		// stream for the caller to hit later.
		if (in == null)
 		   throw new FileNotFoundException(name);
	    else
	    	return in;
	}

	@Override
	public final String b() {
		return (new de.schlichtherle.a.a(new long[]{3157197337440350770L, -4757833392498619283L,
				1376574775440144375L})).toString();
	}

	@Override
	public final String c() {
		return (new de.schlichtherle.a.a(new long[]{-8475458790256079552L, -3788721028928415299L,
				3651016010691486390L, 7640876699836247906L, -6044674004150178641L, 2816426197763750599L,
				-7468035949583482935L})).toString();
	}
	@Override
	public final String d() {
		// Always null here, unlike LicenseStreamProviderM, which returns a string.
		return null;
	}

}
