/*
 * On every action, asks the stored TotalQuadrants frame to applyZoomToSize with -1 as both
 * arguments. The event itself is not read.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewBoardActionListener implements ActionListener
{
	private TotalQuadrants frame;
	
	NewBoardActionListener(TotalQuadrants frame)
	{
		this.frame = frame;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		frame.applyZoomToSize(-1, -1);
	}
}
