/*
 * Sends each action event and the owner frame given at construction on to
 * QuadrantsFrame.handleScore.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScoreActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	ScoreActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handleScore(owner, e);
	}
}
