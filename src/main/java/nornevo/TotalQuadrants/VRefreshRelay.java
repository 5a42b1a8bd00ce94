/*
 * Calls onRefreshButtonClick on the owning QuadrantsFrame for every action, without passing on the
 * event itself.
 */
package nornevo.TotalQuadrants;

final class VRefreshRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VRefreshRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.onRefreshButtonClick();
    }
}
