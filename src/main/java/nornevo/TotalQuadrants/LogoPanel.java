/*
 * A panel with a raised bevel border in two grays, holding a single label that shows the
 * TLGLogo.gif icon loaded from the classpath.
 */
package nornevo.TotalQuadrants;

public final class LogoPanel extends javax.swing.JPanel {

	private javax.swing.JLabel logoLabel;

	public LogoPanel() {
		super();
		logoLabel = new javax.swing.JLabel();

		setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED,
				new java.awt.Color(153, 153, 153),
				new java.awt.Color(153, 153, 153),
				new java.awt.Color(102, 102, 102),
				new java.awt.Color(102, 102, 102)));

		// The white background only shows if the label is opaque, which a default JLabel is not.
		logoLabel.setBackground(new java.awt.Color(255, 255, 255));
logoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/nornevo/TotalQuadrants/TLGLogo.gif")));	org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
	setLayout(layout);

	// DEFAULT_SIZE minimum and preferred sizes with a Short.MAX_VALUE maximum let the label grow
	// to fill the panel on both axes.
	layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(logoLabel,
				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));

	layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(logoLabel,
				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
	}
}
