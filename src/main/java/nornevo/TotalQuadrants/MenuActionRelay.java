/*
 * Adapts action events into calls to BackgroundMenu's static handleMenuSelection, passing the menu
 * captured at construction together with the event.
 */
package nornevo.TotalQuadrants;

/**
 * Forwards actions to BackgroundMenu.handleMenuSelection.
 */
final class MenuActionRelay implements 
    java.awt.event.ActionListener {
 
   private BackgroundMenu backgroundMenu;

   
   MenuActionRelay(BackgroundMenu menu) {
      backgroundMenu = menu;
   }

   public final void actionPerformed(java.awt.event.ActionEvent e) {
     
     BackgroundMenu.handleMenuSelection(backgroundMenu, e);
   }
}
