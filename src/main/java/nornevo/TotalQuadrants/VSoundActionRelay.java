/*
 * Passes each action event, unchanged, to onSoundChange on the QuadrantsFrame given at
 * construction.
 */
package nornevo.TotalQuadrants;

final class VSoundActionRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VSoundActionRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.onSoundChange(e);
    }
}
