/*
 * Adapts ActionListener events into calls to AboutScreen's static handleOkAction, passing along
 * the screen supplied to the constructor.
 */
package nornevo.TotalQuadrants;

/**
 * Forwards actions to AboutScreen.handleOkAction.
 */
final class AboutScreenMenuRelay implements 
    java.awt.event.ActionListener {
 
  private AboutScreen screen;

   
   AboutScreenMenuRelay(AboutScreen screen) {
      this.screen = screen;
   }

   public final void actionPerformed(java.awt.event.ActionEvent e) {
     AboutScreen.handleOkAction(screen, e);
   }
}
