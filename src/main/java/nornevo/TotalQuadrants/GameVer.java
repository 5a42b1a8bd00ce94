/*
 * Serializable holder for a single version number stored as a double.
 */
package nornevo.TotalQuadrants;

import java.io.Serializable;

public class GameVer implements Serializable
{
	public double version_num;
}
