package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each open action to QuadrantsFrame.handleOpen with the owner.
 */
final class OpenActionListener implements ActionListener
{
	private QuadrantsFrame owner;
	
	OpenActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handleOpen(owner, e);
	}
}
