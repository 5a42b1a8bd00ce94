package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each undo action to QuadrantsFrame.handleUndo with the owner.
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
		QuadrantsFrame.handleUndo(owner, e);
	}
}
