package nornevo.TotalQuadrants;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to QuadrantsFrame.handleHintKey2 with the owner.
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
		QuadrantsFrame.handleHintKey2(owner, e);
	}
}
