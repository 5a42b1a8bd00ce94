/*
 * Forwards every action event, unchanged, to onQuitButtonClick on the QuadrantsFrame supplied at
 * construction.
 */
package nornevo.TotalQuadrants;

final class VButtonActionRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VButtonActionRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.onQuitButtonClick(e);
    }
}
