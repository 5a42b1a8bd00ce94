/*
 * Handles only key presses. Releases and typed keys fall through to KeyAdapter's empty methods,
 * and the frame fixed at construction accompanies each press.
 */
package nornevo.TotalQuadrants;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to QuadrantsFrame.handlePlayer2GreenKey with the owner.
 */
final class DropKeyAdapter extends KeyAdapter
{
	private QuadrantsFrame owner;

	DropKeyAdapter(QuadrantsFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent e)
	{
		QuadrantsFrame.handlePlayer2GreenKey(owner, e);
	}
}
