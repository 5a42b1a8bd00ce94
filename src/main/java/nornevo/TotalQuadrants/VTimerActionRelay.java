/*
 * Forwards each action event, unchanged, to onTimer on the QuadrantsFrame supplied to the
 * constructor.
 */
package nornevo.TotalQuadrants;

final class VTimerActionRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VTimerActionRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.onTimer(e);
    }
}
