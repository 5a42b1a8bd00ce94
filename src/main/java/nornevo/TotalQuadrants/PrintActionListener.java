/*
 * Bridges action events to a static QuadrantsFrame handler. The owner frame comes from the
 * constructor and is passed with each event unchanged.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to QuadrantsFrame.handlePlayer2GreenPad with the owner.
 */
final class PrintActionListener implements ActionListener
{
	private QuadrantsFrame owner;
	
	PrintActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handlePlayer2GreenPad(owner, e);
	}
}
