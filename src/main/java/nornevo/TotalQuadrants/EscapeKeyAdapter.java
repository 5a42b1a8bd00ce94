/*
 * Listens for key presses only, since releases and typed events use KeyAdapter's empty defaults.
 * The frame stored at construction goes with each press.
 */
package nornevo.TotalQuadrants;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to QuadrantsFrame.handlePlayer3BlueKey with the owner.
 */
final class EscapeKeyAdapter extends KeyAdapter
{
	private QuadrantsFrame owner;

	EscapeKeyAdapter(QuadrantsFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent e)
	{
		QuadrantsFrame.handlePlayer3BlueKey(owner, e);
	}
}
