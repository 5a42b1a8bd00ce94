/*
 * Accepts every action event and discards it, giving a listener slot that has no effect.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {

	private QuadrantsFrame owner;
	NoOpActionListener(QuadrantsFrame frame) {
		owner = frame;
	}
	public final void actionPerformed(ActionEvent e) {
		// intentionally does nothing
	}

}
