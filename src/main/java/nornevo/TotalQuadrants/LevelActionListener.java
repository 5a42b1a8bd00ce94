package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each turns action to QuadrantsFrame.handleTurns with the owner.
 */
final class LevelActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	LevelActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handleTurns(owner, e);
	}
}
