/*
 * Builds an AboutScreen over a new JFrame and attaches a WindowCloseExitAdapter before making the
 * screen visible.
 */
package nornevo.TotalQuadrants;

final class AboutScreenLauncher implements Runnable {

	public final void run() {
	    AboutScreen about = new AboutScreen(new javax.swing.JFrame(), true);
		about.addWindowListener(new WindowCloseExitAdapter(this));
		about.setVisible(true);
	}
}
