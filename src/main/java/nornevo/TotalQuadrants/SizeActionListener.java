package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each size action to QuadrantsFrame.handleSize with the owner.
 */
final class SizeActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	SizeActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handleSize(owner, e);
	}
}
