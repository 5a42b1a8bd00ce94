/*
 * Passes each action event and the owner frame fixed at construction to
 * QuadrantsFrame.handleNewGame.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewGameActionListener implements ActionListener
{
	private QuadrantsFrame owner;
	
	NewGameActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handleNewGame(owner, e);
	}
}
