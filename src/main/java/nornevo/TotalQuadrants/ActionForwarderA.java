package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that passes each action, with the frame it was given, to
 * QuadrantsFrame.handleMainMenu.
 */
final class ActionForwarderA implements ActionListener {
	
	private QuadrantsFrame game;
	
	ActionForwarderA(QuadrantsFrame injectedFrame)
	{
		game = injectedFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		QuadrantsFrame.handleMainMenu(game, actionEvent);
	}

}
