package nornevo.TotalQuadrants;

/**
 * Forwards end game actions to the owner's onEndGameClick.
 */
final class VQuitActionRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VQuitActionRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.onEndGameClick(e);
    }
}
