package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that passes each action, with the frame it was given, to
 * QuadrantsFrame.handleMenuActionB.
 */
final class ActionForwarderB implements ActionListener {
	
	private QuadrantsFrame game;
	
	ActionForwarderB(QuadrantsFrame injectedFrame)
	{
		game = injectedFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		QuadrantsFrame.handleMenuActionB(game, actionEvent);
	}

}
