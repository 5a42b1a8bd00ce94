/*
 * Accepts file names ending in .tqs in any letter case, such as GAME.TQS, and rejects null or
 * empty names. The directory is not consulted.
 */
package nornevo.TotalQuadrants;

import java.io.File;
import java.io.FilenameFilter;

public final class TqsFileFilter implements FilenameFilter 
{
    	public final boolean accept(File dir, String name) 
    	{
    		String       s;
    		if (name == null)    { return false; }
    		if (name.equals("")) { return false; }
    		s = name.toLowerCase();
    		if (s.endsWith(".tqs")) 
    		{ 
    			return true; 
    		}
    		return false;
    	}
}
