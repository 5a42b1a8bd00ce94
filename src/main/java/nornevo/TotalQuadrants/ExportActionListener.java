package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each export action to QuadrantsFrame.handleExport with the owner.
 */
final class ExportActionListener implements ActionListener
{
	private QuadrantsFrame owner;
	
	ExportActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handleExport(owner, e);
	}
}
