/*
 * Ends the whole Java virtual machine with exit status 0 as soon as any action event arrives.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitActionListener implements ActionListener 
{
    ExitActionListener(TotalQuadrants frame) 
    {
    }

    public final void actionPerformed(ActionEvent e) 
    {
        System.exit(0);
    }
}
