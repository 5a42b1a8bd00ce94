/*
 * Ends the whole program with exit status 0 as soon as a window starts closing.
 */
package nornevo.TotalQuadrants;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseExitAdapter extends WindowAdapter {
	WindowCloseExitAdapter(AboutScreenLauncher owner) {
	}
	@Override
	public final void windowClosing(WindowEvent e) {
		System.exit(0);
	}

}
