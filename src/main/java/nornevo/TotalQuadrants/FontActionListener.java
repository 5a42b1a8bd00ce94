/*
 * Bridges a Swing action source to a static QuadrantsFrame handler. The frame kept from
 * construction is never reassigned and goes with every event.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to QuadrantsFrame.handlePlayer1BluePad with the owner.
 */
final class FontActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	FontActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handlePlayer1BluePad(owner, e);
	}
}
