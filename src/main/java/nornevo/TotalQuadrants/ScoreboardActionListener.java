/*
 * Passes every action event, together with the owner frame stored at construction, to
 * QuadrantsFrame.handleScoreboard.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScoreboardActionListener implements ActionListener
{
	private QuadrantsFrame owner;
	
	ScoreboardActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handleScoreboard(owner, e);
	}
}
