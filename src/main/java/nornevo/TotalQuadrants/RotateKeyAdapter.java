/*
 * Overrides keyPressed alone, so other key events are ignored. Every press is passed on with the
 * owner fixed in the constructor.
 */
package nornevo.TotalQuadrants;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to QuadrantsFrame.handlePlayer2BlueKey with the owner.
 */
final class RotateKeyAdapter extends KeyAdapter
{
	private QuadrantsFrame owner;

	RotateKeyAdapter(QuadrantsFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent e)
	{
		QuadrantsFrame.handlePlayer2BlueKey(owner, e);
	}
}
