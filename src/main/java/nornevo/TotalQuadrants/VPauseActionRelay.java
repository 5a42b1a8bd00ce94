package nornevo.TotalQuadrants;

/**
 * Forwards resume actions to the owner's onResumeButtonClick handler.
 */
final class VPauseActionRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VPauseActionRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.onResumeButtonClick(e);
    }
}
