package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the frame's player 0 pad handler; keeps no state.
 */
final class ForwardingActionListener implements ActionListener {
	private QuadrantsFrame owner;
	ForwardingActionListener(QuadrantsFrame frame) {
		owner = frame;
	}
	public final void actionPerformed(ActionEvent e) {
		owner.handlePlayer0Pad(e);
	}
}
