/*
 * Connects an action source to a static QuadrantsFrame handler. The owner reference is set once in
 * the constructor and reused for every event.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to QuadrantsFrame.handlePlayer2BluePad with the owner.
 */
final class RedoActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	RedoActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handlePlayer2BluePad(owner, e);
	}
}
