package nornevo.TotalQuadrants;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Stream provider that opens the same classpath resource and returns the same c() value as
 * LicenseStreamProviderJ, but a different b() and a non-null d(). Each call to a() opens a fresh
 * stream, so the caller owns it and must close it.
 */
final class LicenseStreamProviderM implements de.schlichtherle.license.f {
	
	LicenseStreamProviderM(QuadrantsFrame injectedFrame)
	{
		
	}

	@Override
	public final InputStream a() throws FileNotFoundException {
		String name = (new de.schlichtherle.a.a(new long[]{-378141783871185131L, -5197129855398904818L,
				317045392563111270L, -4874450784487328423L})).toString();
		InputStream in = getClass().getResourceAsStream(name);
		// A missing resource becomes a FileNotFoundException that names it, rather than a null
		// stream.
		if (in == null)
 		   throw new FileNotFoundException(name);
	    else
	    	return in;
	}

	@Override
	public final String b() {
		return (new de.schlichtherle.a.a(new long[]{5478180798450536250L, 6501987556567944644L,
				-3698890622489055791L})).toString();
	}

	@Override
	public final String c() {
		return (new de.schlichtherle.a.a(new long[]{-8475458790256079552L, -3788721028928415299L,
				3651016010691486390L, 7640876699836247906L, -6044674004150178641L, 2816426197763750599L,
				-7468035949583482935L})).toString();
	}

	@Override
	public final String d() {
		// This is the one method that sets this provider apart from LicenseStreamProviderJ, which
		// returns null here.
		return (new de.schlichtherle.a.a(new long[]{-1733638925865794017L, -4619858895014121423L,
				5435872595562784406L, 3975935579811348215L, 2612345675038460274L, 3649190881820306172L,
				-5340449589351358714L})).toString();
	}

}
