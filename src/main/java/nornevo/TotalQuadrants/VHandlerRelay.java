/*
 * Ignores the event's details and calls returnToIntro on the QuadrantsFrame given to the
 * constructor.
 */
package nornevo.TotalQuadrants;

final class VHandlerRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VHandlerRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.returnToIntro();
    }
}
