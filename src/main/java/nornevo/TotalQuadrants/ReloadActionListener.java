package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls TotalQuadrants.zoomOut with the stored frame on every action.
 */
final class ReloadActionListener implements ActionListener 
{
    private TotalQuadrants frame;

    ReloadActionListener(TotalQuadrants frame) 
    {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent e) 
    {
        TotalQuadrants.zoomOut(frame);
    }
}
