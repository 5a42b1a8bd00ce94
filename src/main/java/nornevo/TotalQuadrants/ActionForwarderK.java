package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that passes each action, with the frame it was given, to
 * QuadrantsFrame.handleSaveSettings.
 */
final class ActionForwarderK implements ActionListener {
	

	private QuadrantsFrame game;
	
	ActionForwarderK(QuadrantsFrame injectedFrame)
	{
		game = injectedFrame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionEvent) {
		QuadrantsFrame.handleSaveSettings(game, actionEvent);
	}

}
