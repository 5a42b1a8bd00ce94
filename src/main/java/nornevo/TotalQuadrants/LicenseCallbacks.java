/*
 * Implements the license library's callback interface for this game. Alongside a license content
 * template, a subject and an integer parameter, it hands out the preferences node and the two key
 * stores and password that are held as QuadrantsFrame fields. Two extra methods keep local state
 * in step: g() reports whether a stored preference is still at its default while no license file
 * exists, calling i() to store that preference once such a file turns up, and j() writes a license
 * text kept in preferences out to that same file.
 */
package nornevo.TotalQuadrants;

import de.schlichtherle.license.LicenseContent;

import java.io.File;
import java.io.FileWriter;
import java.util.Date;
import java.util.prefs.Preferences;

import javax.security.auth.x500.X500Principal;

final class LicenseCallbacks implements de.schlichtherle.license.b.a {

	private QuadrantsFrame game;
	
	LicenseCallbacks(QuadrantsFrame injectedFrame)
	{
		game = injectedFrame;
	}
	
	//builds the license content
	@Override
    public final LicenseContent h()
    {
        // A fresh object is built on each call; holder, issuer, consumer type and info come from
        // fixed strings, the consumer amount is 1, and the issue date is the moment of the call.
        final LicenseContent result = new LicenseContent();
        result.setHolder(new X500Principal((new de.schlichtherle.a.a(new long[]{7983077135437325689L,
                -7508546783973723310L, -5601093605915568279L, -3221295821871590464L})).toString()));
        result.setIssuer(new X500Principal((new de.schlichtherle.a.a(new long[]{-7998819518365408648L,
                5129803846864357165L, -649678308611024546L, -639449991803668922L, -8357032926249976101L,
                5273904862381337485L, -4504397552351183206L})).toString()));
        result.setConsumerAmount(1);
        result.setConsumerType((new de.schlichtherle.a.a(new long[]{4573335001219181172L,
                -294214909307477540L})).toString());
        result.setInfo((new de.schlichtherle.a.a(new long[]{-1390849294141017707L, 7255814240848893714L,
                -3913507907601008055L, -3770804766212574781L})).toString());
        result.setIssued(new Date());
        return result;
    }
	
	//license subject
	@Override
    public final String a()
    {
        return (new de.schlichtherle.a.a(new long[]{8732131522228404585L, -384768053737497542L,
                -8504452069302190847L, 8485862420148750862L})).toString();
    }
	
	//preferences node of the game
	@Override
	public final Preferences b()
	{
		// This is the same node that g(), i() and j() use, so all the values live under the
		// QuadrantsFrame package.
		return Preferences.userNodeForPackage(QuadrantsFrame.class);
	}
	    
	//primary key store
	@Override
	public final de.schlichtherle.license.f c()
	{
		// Only the frame's field is returned, so the frame must have set it before this is called.
		return game.primaryStreamProvider;
	}
	
	//secondary key store
	@Override
	public final de.schlichtherle.license.f e()
	{
		return game.secondaryStreamProvider;
	}
	
	//cipher password
	@Override
	public final de.schlichtherle.license.g d()
	{
		return game.passwordProvider;
	}
	
	//integer parameter
	@Override
	public final int f()
	{
		// The string is parsed on every call, and Integer.parseInt throws NumberFormatException if
		// it is not a plain integer.
		return Integer.parseInt((new de.schlichtherle.a.a(new long[]{-7031940289661935652L,
				-975771862622599732L})).toString());
	}
	
	//true only while the stored flag is unset and no license file exists
	@Override
	public final boolean g()
	{
		Preferences prefs = Preferences.userNodeForPackage(QuadrantsFrame.class);
		// The same string serves as the default and as the comparison below, so the file check
		// runs only while the stored value equals that default.
		String value = prefs.get((new de.schlichtherle.a.a(new long[]{9062194553084889354L, 6816910771035702727L})
				.toString()), (new de.schlichtherle.a.a(new long[]{-7864038831594416042L, 8078388832879917173L})
				.toString()));
		if (value.equals((new de.schlichtherle.a.a(new long[]{-7864038831594416042L, 8078388832879917173L})
				.toString())))
		{
			String licensePath = game.installDirectory + TotalQuadrants.fileSeparator
					+ (new de.schlichtherle.a.a(new long[]{-1979480394306331796L, 7358019557628546850L,
							-4419388243127075208L})).toString();
			//an existing license file sets the flag
			File licenseFile = new File(licensePath);
			// Finding the file stores the flag and returns false; with no file the method returns
			// true and stores nothing.
			if (licenseFile.exists() == true)
			{
				i();
				return false;
			}
			else
				return true;
		}
		else
			return false;
	}
	
	//stores the flag in the preferences
	public final void i()
	{
		Preferences prefs = Preferences.userNodeForPackage(QuadrantsFrame.class);
		// Writes the key that g() reads, replacing the default value that g() falls back on.
		prefs.put((new de.schlichtherle.a.a(new long[]{9062194553084889354L, 6816910771035702727L}).toString()),
				(new de.schlichtherle.a.a(new long[]{8263155214237829180L, -8953186242373634433L}).toString()));
	}
	
	//writes the stored license to the license file
	public final void j()
	{
		Preferences prefs = Preferences.userNodeForPackage(QuadrantsFrame.class);
		String license = prefs.get((new de.schlichtherle.a.a(new long[]{4021092659575145068L,
				8139850950595695025L}).toString()), "");
		// With no stored license the default "" skips the write, so no file is created for g() to
		// find.
		if (license != null && !license.equals(""))
		{
			String fullLicense = QuadrantsFrame.encodeLicenseText(game, license);
			// This is the same path g() checks, so after a successful write the next call to g()
			// calls i() and returns false.
			String licensePath = game.installDirectory + TotalQuadrants.fileSeparator
					+ (new de.schlichtherle.a.a(new long[]{-1979480394306331796L, 7358019557628546850L,
							-4419388243127075208L})).toString();
			try
			{
				FileWriter fstream = new FileWriter(licensePath);
				fstream.write(fullLicense);
				//Close the output stream
				fstream.close();
			} catch (Exception e)
			{
				//write failures are ignored
			}
		}
	}

}
