package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the frame's player 4 bot handler; keeps no state.
 */
final class SetQuadXListener implements ActionListener {
	private QuadrantsFrame owner;
	SetQuadXListener(QuadrantsFrame frame) {
		owner = frame;
	}
	public final void actionPerformed(ActionEvent e) {
		owner.handlePlayer4Bot(e);
	}
}
