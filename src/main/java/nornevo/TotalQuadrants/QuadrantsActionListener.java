package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the About dialog when the bound control fires.
 */
final class QuadrantsActionListener implements ActionListener {
    private TotalQuadrants quadrants;
	QuadrantsActionListener (TotalQuadrants quadrants) {
        this.quadrants = quadrants;
    }
    public final void actionPerformed(ActionEvent e) {
        TotalQuadrants.showAbout(quadrants);
    }
}
