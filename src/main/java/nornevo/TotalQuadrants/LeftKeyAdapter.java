package nornevo.TotalQuadrants;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to QuadrantsFrame.handlePlayer1RedKey with the owner.
 */
final class LeftKeyAdapter extends KeyAdapter
{
	private QuadrantsFrame owner;

	LeftKeyAdapter(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void keyPressed(KeyEvent e)
	{
		QuadrantsFrame.handlePlayer1RedKey(owner, e);
	}
}
