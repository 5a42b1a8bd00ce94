/*
 * Reports the filesystem path this class was loaded from.
 */
package nornevo.TotalQuadrants;

public class AppPathClass {
	
	public String GetAppPath ( ) {
		return this.getClass().getProtectionDomain().getCodeSource().getLocation().getPath();
	}
	
}
