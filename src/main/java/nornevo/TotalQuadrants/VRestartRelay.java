/*
 * Calls onTryAgainClick on the owning QuadrantsFrame for every action; the event is not passed on.
 */
package nornevo.TotalQuadrants;

final class VRestartRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VRestartRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.onTryAgainClick();
    }
}
