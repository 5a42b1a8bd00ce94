/*
 * Hands every action event and the owner frame kept from construction to
 * QuadrantsFrame.handleReset.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	ResetActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handleReset(owner, e);
	}
}
