/*
 * Passes every action event, unchanged, to onMenuButtonClick on the QuadrantsFrame it was
 * constructed with.
 */
package nornevo.TotalQuadrants;

final class VMenuActionRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VMenuActionRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.onMenuButtonClick(e);
    }
}
