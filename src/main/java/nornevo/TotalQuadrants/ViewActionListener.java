/*
 * Relays each action event to a static QuadrantsFrame handler. The owner is set once in the
 * constructor and never reassigned.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to QuadrantsFrame.handlePlayer4GreenPad with the owner.
 */
final class ViewActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	ViewActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handlePlayer4GreenPad(owner, e);
	}
}
