/*
 * Bridges Swing action events to a static QuadrantsFrame handler. The owner frame is stored at
 * construction and reused for every event.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to QuadrantsFrame.handlePlayer4RedPad with the owner.
 */
final class UndoActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	UndoActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handlePlayer4RedPad(owner, e);
	}
}
