/*
 * Forwards action events to a static QuadrantsFrame handler. The owner captured by the constructor
 * is passed unchanged each time.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to QuadrantsFrame.handlePlayer3BluePad with the owner.
 */
final class TutorialActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	TutorialActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handlePlayer3BluePad(owner, e);
	}
}
