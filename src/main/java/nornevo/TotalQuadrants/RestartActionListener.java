package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls TotalQuadrants.zoomSpecify with the stored frame on every action.
 */
final class RestartActionListener implements ActionListener 
{
    private TotalQuadrants frame;

    RestartActionListener(TotalQuadrants frame) 
    {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent e) 
    {
        TotalQuadrants.zoomSpecify(frame);
    }
}
