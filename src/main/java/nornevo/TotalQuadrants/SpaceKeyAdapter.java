package nornevo.TotalQuadrants;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to QuadrantsFrame.handlePlayer3RedKey with the owner.
 */
final class SpaceKeyAdapter extends KeyAdapter
{
	private QuadrantsFrame owner;

	SpaceKeyAdapter(QuadrantsFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent e)
	{
		QuadrantsFrame.handlePlayer3RedKey(owner, e);
	}
}
