/*
 * Acts on key presses only, since KeyAdapter's empty methods absorb releases and typed keys. The
 * frame stored at construction accompanies each press.
 */
package nornevo.TotalQuadrants;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to QuadrantsFrame.handlePlayer1BlueKey with the owner.
 */
final class RightKeyAdapter extends KeyAdapter
{
	private QuadrantsFrame owner;

	RightKeyAdapter(QuadrantsFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent e)
	{
		QuadrantsFrame.handlePlayer1BlueKey(owner, e);
	}
}
