/*
 * Adapts Swing action events to QuadrantsFrame.handleAbout, passing along the frame supplied when
 * this listener was built.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutActionListener implements ActionListener
{
	private QuadrantsFrame owner;

	AboutActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handleAbout(owner, e);
	}
}
