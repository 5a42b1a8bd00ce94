/*
 * Only key presses are acted on, with releases and typed keys left to KeyAdapter. The owner stays
 * the frame given at construction.
 */
package nornevo.TotalQuadrants;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to QuadrantsFrame.handlePlayer3GreenKey with the owner.
 */
final class PauseKeyAdapter extends KeyAdapter
{
	private QuadrantsFrame owner;

	PauseKeyAdapter(QuadrantsFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent e)
	{
		QuadrantsFrame.handlePlayer3GreenKey(owner, e);
	}
}
