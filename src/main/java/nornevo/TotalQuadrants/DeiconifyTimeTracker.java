/*
 * Window listener that resets the game's startTime to the current clock each time the window is
 * restored from being minimized.
 */
package nornevo.TotalQuadrants;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DeiconifyTimeTracker extends WindowAdapter {
	
	private TotalQuadrants game;
	
	DeiconifyTimeTracker(TotalQuadrants injectedQuadrants)
	{
		game = injectedQuadrants;
	}
	
	@Override
	public final void windowDeiconified(WindowEvent event) {
		game.startTime = System.currentTimeMillis();
	}

}
