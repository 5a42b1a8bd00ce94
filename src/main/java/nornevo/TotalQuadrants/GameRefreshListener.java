package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lowers the owner's music volume one step on every action event.
 */
final class GameRefreshListener implements ActionListener
{
	private QuadrantsFrame owner;
	
	GameRefreshListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		owner.musicPlayer.volumeDown();
	}
}
