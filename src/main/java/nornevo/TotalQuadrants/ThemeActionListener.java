/*
 * Links an action source to a static QuadrantsFrame handler. The frame kept from construction is
 * never replaced and goes with every event.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to QuadrantsFrame.handlePlayer3GreenPad with the owner.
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
		QuadrantsFrame.handlePlayer3GreenPad(owner, e);
	}
}
