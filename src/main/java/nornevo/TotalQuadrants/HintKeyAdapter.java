/*
 * Handles key presses alone, while other key events reach KeyAdapter's empty defaults. The owner
 * set in the constructor travels with each press.
 */
package nornevo.TotalQuadrants;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to QuadrantsFrame.handlePlayer4GreenKey with the owner.
 */
final class HintKeyAdapter extends KeyAdapter 
{
	private QuadrantsFrame owner;

	HintKeyAdapter(QuadrantsFrame owner) 
	{
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent e) 
	{
		QuadrantsFrame.handlePlayer4GreenKey(owner, e);
	}
}
