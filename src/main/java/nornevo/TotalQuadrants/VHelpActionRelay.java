/*
 * Passes each action event to onHelpButtonClick on the QuadrantsFrame given at construction, with
 * no filtering.
 */
package nornevo.TotalQuadrants;

final class VHelpActionRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VHelpActionRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.onHelpButtonClick(e);
    }
}
