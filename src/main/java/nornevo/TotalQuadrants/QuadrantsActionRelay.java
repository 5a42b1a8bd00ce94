/*
 * Turns any action event into a toggleFullScreen call on the TotalQuadrants instance supplied at
 * construction.
 */
package nornevo.TotalQuadrants;

final class QuadrantsActionRelay implements java.awt.event.ActionListener {
 private TotalQuadrants quadrants;

 QuadrantsActionRelay(TotalQuadrants quadrants) {
    this.quadrants = quadrants;
 }

 public final void actionPerformed(java.awt.event.ActionEvent e) {
    quadrants.toggleFullScreen();
 }
}
