/*
 * Relays Swing action events to a static QuadrantsFrame handler. The owner frame is stored once in
 * the constructor and passed unchanged with every event.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to QuadrantsFrame.handlePlayer1GreenPad with the owner.
 */
final class ExportActionListener implements ActionListener
{
	private QuadrantsFrame owner;
	
	ExportActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handlePlayer1GreenPad(owner, e);
	}
}
