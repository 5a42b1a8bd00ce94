package nornevo.TotalQuadrants;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to QuadrantsFrame.handleRightKey with the owner.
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
		QuadrantsFrame.handleRightKey(owner, e);
	}
}
