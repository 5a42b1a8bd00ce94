package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each volume action to QuadrantsFrame.handleVolumeSpecify with the owner.
 */
final class SoundActionListener implements ActionListener
{
	private QuadrantsFrame owner;
	
	SoundActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handleVolumeSpecify(owner, e);
	}
}
