/*
 * Modal About dialog that shows a logo, an HTML credits page in a scroll pane and two buttons, all
 * placed at fixed pixel positions inside one layered pane. The constructor builds everything
 * through initComponents, where a GroupLayout gives the layered pane its size so that pack()
 * yields a 449 by 500 content area. The static handlers take the dialog as an argument: one
 * disposes it, and the other opens the license wizard held by the shared QuadrantsFrame instance.
 */
package nornevo.TotalQuadrants;

import java.awt.Color;
import java.awt.event.ActionEvent;

import org.jdesktop.layout.GroupLayout;

public class AboutScreen extends javax.swing.JDialog {

    /** Creates new form AboutScreen */
    public AboutScreen(java.awt.Frame parent, boolean modal) {
        super(parent, true);
        initComponents();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Hands startup to the event dispatch thread through an AboutScreenLauncher, so Swing work
        // runs there rather than on the main thread.
        java.awt.EventQueue.invokeLater(new AboutScreenLauncher());
    }

    // OK button: closes the dialog
    static void handleOkAction(AboutScreen screen, ActionEvent event) {
        screen.dispose();
    }

    // License Wizard button
    static void handleLicenseWizardAction(AboutScreen screen, ActionEvent event) {
        // Reaches the wizard through the static QuadrantsFrame.instance, so that instance must be
        // set before this button is pressed or a NullPointerException follows.
        QuadrantsFrame.instance.licenseWizard.open();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton licenseWizardButton;
    private javax.swing.JButton okButton;
    private javax.swing.JTextPane aboutTextPane;
    private javax.swing.JLabel logoLabel;
    private javax.swing.JLayeredPane layeredPane;
    private javax.swing.JScrollPane scrollPane;
    // End of variables declaration

	private void initComponents() {
		
		layeredPane = new javax.swing.JLayeredPane();
		scrollPane = new javax.swing.JScrollPane();
		aboutTextPane = new javax.swing.JTextPane();
		logoLabel = new javax.swing.JLabel();
		okButton = new javax.swing.JButton();
		licenseWizardButton = new javax.swing.JButton();
		
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("About Total Quadrants");
		setBackground(new Color(255, 255, 255));
		layeredPane.setBackground(new Color(255, 255, 255));
		// The HTML content type must be set before setText so the string is parsed as markup
		// instead of shown as literal tags.
		aboutTextPane.setContentType("text/html");
		aboutTextPane.setEditable(false);
		aboutTextPane.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		aboutTextPane
				.setText("<html>\n<head>\n<style type=\"text/css\"><!--\n\np {font: 10px Arial, Helvetica, sans-serif;}\n\n-->\n\n</style>\n\n</head>\n\n<body bgcolor=\"#FFFFFF\" text=\"#000000\">\n<h2><font face=\"Arial, Helvetica, sans-serif\">Total Quadrants v1.01</font></h2>\n<p>Copyright &copy; 2009 Sam \n  Porter<br>\n  All rights reserved.<br>\n</p>\n<hr>\n<p><b>Credits:</b></p>\n<p>Concept, Design, Programming, \n  and Graphics:<br>\n  Sam Porter<br>\n  <br>\n  Music:<br>\n  Lee Harmon<br>\n<br>\nSpecial thanks to the authors of the following libraries used by this game:<br><br>\n\n<b>PBTransform</b> by Tom Keller<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.layer-blog.example/blogs/jxlayer/version_2/<br><br>\n<b>JXLayer</b> by Max Novak<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;https://jxlayer.dev.java.net/<br><br>\n<b>JInput</b> by Chris Doyle et al.<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;https://jinput.dev.java.net/<br><br>\n<b>VorbisSPI</b> by JavaZOOM<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.javazoom.net/vorbisspi/vorbisspi.html<br><br>\n<b>JOrbis</b> by JCraft<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.jcraft.com/jorbis/<br>\n</p>\n</body>\n</html>\n");
		aboutTextPane.setPreferredSize(new java.awt.Dimension(407, 227));
		scrollPane.setViewportView(aboutTextPane);
		// JLayeredPane has no layout manager by default, so each child needs explicit bounds or it
		// stays zero-sized and unseen.
		scrollPane.setBounds(20, 204, 410, 240);
		layeredPane.add(scrollPane,
				javax.swing.JLayeredPane.DEFAULT_LAYER);
		logoLabel.setBackground(new Color(255, 255, 255));
		// getResource returns null when the image is absent from the classpath, and the ImageIcon
		// constructor then fails with a NullPointerException.
		logoLabel
				.setIcon(new javax.swing.ImageIcon(
						getClass()
								.getResource(
										"/nornevo/TotalQuadrants/TLGLogoSmallDarkGrey.gif")));
		logoLabel.setBounds(20, 10, 410, 190);
		layeredPane.add(logoLabel,
				javax.swing.JLayeredPane.DEFAULT_LAYER);
		okButton.setText("OK");
		okButton.addActionListener(new AboutScreenMenuRelay(this));
		// Both buttons sit on one row at y 460: License Wizard spans x 70 to 200 and OK spans x
		// 250 to 380, inside the 449-wide pane.
		okButton.setBounds(250, 460, 130, 23);
		layeredPane.add(okButton,
				javax.swing.JLayeredPane.DEFAULT_LAYER);
		licenseWizardButton.setText("License Wizard");
		licenseWizardButton
				.addActionListener(new AboutScreenActionRelay(this));
		licenseWizardButton.setBounds(70, 460, 130, 23);
		layeredPane.add(licenseWizardButton,
				javax.swing.JLayeredPane.DEFAULT_LAYER);
		// GroupLayout pins the layered pane at 449 by 500, which gives pack() a preferred size;
		// the children placed by hand reach down to y 483, so they fit inside it.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.LEADING).add(layeredPane,
				GroupLayout.PREFERRED_SIZE, 449,
				GroupLayout.PREFERRED_SIZE));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.LEADING).add(layeredPane,
				GroupLayout.PREFERRED_SIZE, 500,
				GroupLayout.PREFERRED_SIZE));
		pack();
		
		getContentPane().setBackground(Color.darkGray);
	
		// Moving the caret to the start keeps the scroll pane showing the top of the credits
		// instead of wherever setText left the caret.
		aboutTextPane.setCaretPosition(0);
		
	}

}
