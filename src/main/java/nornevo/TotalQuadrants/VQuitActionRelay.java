package nornevo.TotalQuadrants;

/**
 * Forwards quit menu actions to the owner's onQuitMenuItemClick.
 */
final class VQuitActionRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VQuitActionRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.onQuitMenuItemClick(e);
    }
}
