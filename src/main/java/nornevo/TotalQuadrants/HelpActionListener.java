/*
 * Sends each action event, with the frame stored at construction, on to QuadrantsFrame.handleHelp
 * for handling.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HelpActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	HelpActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handleHelp(owner, e);
	}
}
