/*
 * Reacts only to key presses, leaving releases and typed keys to KeyAdapter's empty methods. The
 * owner frame never changes after construction.
 */
package nornevo.TotalQuadrants;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to QuadrantsFrame.handlePlayer4RedKey with the owner.
 */
final class HelpKeyAdapter extends KeyAdapter 
{
	private QuadrantsFrame owner;

	HelpKeyAdapter(QuadrantsFrame owner) 
	{
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent e) 
	{
		QuadrantsFrame.handlePlayer4RedKey(owner, e);
	}
}
