package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the frame's player 1 bot handler; keeps no state.
 */
final class SetQuadUListener implements ActionListener {
	private QuadrantsFrame owner;
	SetQuadUListener(QuadrantsFrame frame) {
		owner = frame;
	}
	public final void actionPerformed(ActionEvent e) {
		owner.handlePlayer1Bot(e);
	}
}
