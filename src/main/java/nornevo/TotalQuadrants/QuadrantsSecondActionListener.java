package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the instructions window on any action from its source.
 */
final class QuadrantsSecondActionListener implements ActionListener {
    private TotalQuadrants quadrants;
	QuadrantsSecondActionListener (TotalQuadrants quadrants) {
        this.quadrants = quadrants;
    }
    public final void actionPerformed(ActionEvent e) {
        TotalQuadrants.showInstructions(quadrants);
    }
}
