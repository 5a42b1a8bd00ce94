/*
 * Forwards each action event, unchanged, to onResetButtonClick on the QuadrantsFrame supplied at
 * construction.
 */
package nornevo.TotalQuadrants;

final class VResetActionRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VResetActionRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.onResetButtonClick(e);
    }
}
