/*
 * Only keyPressed is overridden, so releases and typed keys do nothing. Each press is handed on
 * with the frame fixed at construction.
 */
package nornevo.TotalQuadrants;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to QuadrantsFrame.handlePlayer4BlueKey with the owner.
 */
final class HintKeyAdapter2 extends KeyAdapter
{
	private QuadrantsFrame owner;

	HintKeyAdapter2(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void keyPressed(KeyEvent e)
	{
		QuadrantsFrame.handlePlayer4BlueKey(owner, e);
	}
}
