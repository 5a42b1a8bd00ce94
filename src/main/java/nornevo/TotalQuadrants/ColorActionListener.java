/*
 * Connects a Swing action source to a static handler on QuadrantsFrame. The owner is set once at
 * construction and never reassigned.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to QuadrantsFrame.handlePlayer1RedPad with the owner.
 */
final class ColorActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	ColorActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handlePlayer1RedPad(owner, e);
	}
}
