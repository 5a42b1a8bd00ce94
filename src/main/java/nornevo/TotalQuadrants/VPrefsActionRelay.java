/*
 * Routes every action event, unchanged, to onPreferencesClick on the QuadrantsFrame given at
 * construction.
 */
package nornevo.TotalQuadrants;

final class VPrefsActionRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VPrefsActionRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.onPreferencesClick(e);
    }
}
