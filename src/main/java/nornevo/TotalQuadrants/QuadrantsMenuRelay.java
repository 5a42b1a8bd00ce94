package nornevo.TotalQuadrants;

/**
 * Resets the view of TotalQuadrants on every action.
 */
final class QuadrantsMenuRelay implements java.awt.event.ActionListener {
 private TotalQuadrants quadrants;
 
   QuadrantsMenuRelay(TotalQuadrants quadrants) {
      this.quadrants = quadrants;
   }

   public final void actionPerformed(java.awt.event.ActionEvent e) {
    TotalQuadrants.resetView(quadrants);
   }
}
