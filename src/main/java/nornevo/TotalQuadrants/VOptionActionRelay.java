/*
 * Forwards each action event, unchanged, to onOptionChange on the QuadrantsFrame passed to the
 * constructor.
 */
package nornevo.TotalQuadrants;

final class VOptionActionRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VOptionActionRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.onOptionChange(e);
    }
}
