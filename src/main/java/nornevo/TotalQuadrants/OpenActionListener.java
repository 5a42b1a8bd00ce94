/*
 * Relays action events to a static QuadrantsFrame handler. The owner frame is captured in the
 * constructor and supplied unchanged with every event.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to QuadrantsFrame.handlePlayer2RedPad with the owner.
 */
final class OpenActionListener implements ActionListener
{
	private QuadrantsFrame owner;
	
	OpenActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handlePlayer2RedPad(owner, e);
	}
}
