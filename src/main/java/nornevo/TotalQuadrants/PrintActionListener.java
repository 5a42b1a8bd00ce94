package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each print action to QuadrantsFrame.handlePrint with the owner.
 */
final class PrintActionListener implements ActionListener
{
	private QuadrantsFrame owner;
	
	PrintActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handlePrint(owner, e);
	}
}
