package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls TotalQuadrants.zoomIn with the stored frame on every action.
 */
final class PreferencesActionListener implements ActionListener 
{
    private TotalQuadrants frame;

    PreferencesActionListener(TotalQuadrants frame) 
    {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent e) 
    {
        TotalQuadrants.zoomIn(frame);
    }
}
