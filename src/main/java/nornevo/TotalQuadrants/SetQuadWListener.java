package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the frame's player 3 bot handler; keeps no state.
 */
final class SetQuadWListener implements ActionListener {
	private QuadrantsFrame owner;
	SetQuadWListener(QuadrantsFrame frame) {
		owner = frame;
	}
	public final void actionPerformed(ActionEvent e) {
		owner.handlePlayer3Bot(e);
	}
}
