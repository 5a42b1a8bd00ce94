package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each sound action to QuadrantsFrame.handleSound with the owner.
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
		QuadrantsFrame.handleSound(owner, e);
	}
}
