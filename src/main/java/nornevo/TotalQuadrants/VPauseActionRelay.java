package nornevo.TotalQuadrants;

/**
 * Forwards pause actions to the owner's onPauseButtonClick handler.
 */
final class VPauseActionRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VPauseActionRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.onPauseButtonClick(e);
    }
}
