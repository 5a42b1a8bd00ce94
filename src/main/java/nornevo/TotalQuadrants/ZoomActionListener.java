package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each zoom action to QuadrantsFrame.handleZoom with the owner.
 */
final class ZoomActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	ZoomActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handleZoom(owner, e);
	}
}
