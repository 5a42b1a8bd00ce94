/*
 * Hands every key press to the frame's key-binding handler; key releases and typed keys are
 * ignored.
 */
package nornevo.TotalQuadrants;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyPressForwarder extends KeyAdapter {
	private QuadrantsFrame owner;
	KeyPressForwarder(QuadrantsFrame frame) {
		owner = frame;
	}
	@Override
	public final void keyPressed(KeyEvent e) {
		owner.handleKeyBinding(e);
	}
}
