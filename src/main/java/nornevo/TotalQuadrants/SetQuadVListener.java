package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the frame's player 2 bot handler; keeps no state.
 */
final class SetQuadVListener implements ActionListener {
	private QuadrantsFrame owner;
	SetQuadVListener(QuadrantsFrame frame) {
		owner = frame;
	}
	public final void actionPerformed(ActionEvent e) {
		owner.handlePlayer2Bot(e);
	}
}
