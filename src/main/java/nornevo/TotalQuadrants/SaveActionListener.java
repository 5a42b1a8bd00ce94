/*
 * Routes each action event, along with the owner frame captured at construction, to
 * QuadrantsFrame.handleSave.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveActionListener implements ActionListener
{
	private QuadrantsFrame owner;
	
	SaveActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handleSave(owner, e);
	}
}
