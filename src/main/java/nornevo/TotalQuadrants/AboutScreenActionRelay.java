/*
 * Adapts an ActionListener callback into a call to AboutScreen's static handleLicenseWizardAction,
 * passing along the screen given at construction and the event.
 */
package nornevo.TotalQuadrants;

/**
 * Forwards actions to AboutScreen.handleLicenseWizardAction.
 */
final class AboutScreenActionRelay implements 
    java.awt.event.ActionListener {
 
  private AboutScreen screen;

   
   AboutScreenActionRelay(AboutScreen screen) {
      this.screen = screen;
   }

   public final void actionPerformed(java.awt.event.ActionEvent e) {
     AboutScreen.handleLicenseWizardAction(screen, e);
   }
}
