package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each redo action to QuadrantsFrame.handleRedo with the owner.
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
		QuadrantsFrame.handleRedo(owner, e);
	}
}
