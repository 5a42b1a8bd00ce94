/*
 * Forwards each action event, unchanged, to onLevelChange on the QuadrantsFrame supplied at
 * construction.
 */
package nornevo.TotalQuadrants;

final class VLevelActionRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VLevelActionRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.onLevelChange(e);
    }
}
