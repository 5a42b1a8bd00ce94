/*
 * Forwards each action event, with the owner frame stored at construction, to
 * QuadrantsFrame.handlePause.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PauseActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	PauseActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handlePause(owner, e);
	}
}
