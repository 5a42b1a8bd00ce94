/*
 * Hands each action event, together with the owner frame given at construction, to
 * QuadrantsFrame.handleLoad.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoadActionListener implements ActionListener
{
	private QuadrantsFrame owner;
	
	LoadActionListener(QuadrantsFrame owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		QuadrantsFrame.handleLoad(owner, e);
	}
}
