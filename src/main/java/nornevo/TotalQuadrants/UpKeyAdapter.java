package nornevo.TotalQuadrants;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to QuadrantsFrame.handlePlayer1GreenKey with the owner.
 */
final class UpKeyAdapter extends KeyAdapter
{
	private QuadrantsFrame owner;

	UpKeyAdapter(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void keyPressed(KeyEvent e)
	{
		QuadrantsFrame.handlePlayer1GreenKey(owner, e);
	}
}
