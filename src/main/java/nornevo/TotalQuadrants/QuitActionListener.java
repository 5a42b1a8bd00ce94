/*
 * Delivers each action event, with the owner frame stored at construction, to
 * QuadrantsFrame.handleQuit.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class QuitActionListener implements ActionListener 
{
	private QuadrantsFrame owner;

	QuitActionListener(QuadrantsFrame owner) 
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) 
	{
		QuadrantsFrame.handleQuit(owner, e);
	}
}
