/*
 * Routes each action event to QuadrantsFrame.handleClear together with the frame supplied when the
 * listener was built.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	ClearActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handleClear(owner, e);
	}
}
