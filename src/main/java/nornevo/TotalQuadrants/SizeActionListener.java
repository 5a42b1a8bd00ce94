/*
 * Relays Swing action events to a static QuadrantsFrame handler. The owner frame is assigned once
 * in the constructor and accompanies each event.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to QuadrantsFrame.handlePlayer3RedPad with the owner.
 */
final class SizeActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	SizeActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handlePlayer3RedPad(owner, e);
	}
}
