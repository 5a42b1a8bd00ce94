/*
 * Forwards each action event, unchanged, to onHighScoresButtonClick on the QuadrantsFrame supplied
 * to the constructor.
 */
package nornevo.TotalQuadrants;

final class VScoreActionRelay implements java.awt.event.ActionListener {
    private QuadrantsFrame owner;

    VScoreActionRelay(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.onHighScoresButtonClick(e);
    }
}
