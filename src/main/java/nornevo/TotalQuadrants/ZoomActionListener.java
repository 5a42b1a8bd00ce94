/*
 * Connects an action source to a static QuadrantsFrame handler. The frame given to the constructor
 * is passed along with every event.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to QuadrantsFrame.handlePlayer4BluePad with the owner.
 */
final class ZoomActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	ZoomActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handlePlayer4BluePad(owner, e);
	}
}
