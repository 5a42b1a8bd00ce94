package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each theme action to QuadrantsFrame.handleTheme with the owner.
 */
final class ThemeActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	ThemeActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handleTheme(owner, e);
	}
}
