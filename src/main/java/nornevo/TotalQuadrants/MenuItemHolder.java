package nornevo.TotalQuadrants;

import javax.swing.JCheckBoxMenuItem;

/**
 * Plain record pairing a key name and a value name with a checkbox menu item.
 */
final class MenuItemHolder {
	
	public String keyName;
	public String valueName;
	JCheckBoxMenuItem menuItem;
	
	MenuItemHolder(BackgroundMenu outerInst)
	{
		
	}

}
