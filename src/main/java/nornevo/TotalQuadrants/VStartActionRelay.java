/*
 * Forwards every action event, unchanged, to onStartButtonClick on the QuadrantsFrame supplied at
 * construction.
 */
package nornevo.TotalQuadrants;

final class VStartActionRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VStartActionRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.onStartButtonClick(e);
    }
}
