package nornevo.TotalQuadrants;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to QuadrantsFrame.handlePlayer2RedKey with the owner.
 */
final class DownKeyAdapter extends KeyAdapter
{
	private QuadrantsFrame owner;

	DownKeyAdapter(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void keyPressed(KeyEvent e)
	{
		QuadrantsFrame.handlePlayer2RedKey(owner, e);
	}
}
