/*
 * Raises the music volume one step per action by calling volumeUp on the owner's musicPlayer
 * field, which is read at each event.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionListener;

final class VolumeUpListener implements ActionListener {
    private QuadrantsFrame owner;

    VolumeUpListener(QuadrantsFrame owner){
       this.owner = owner;
    }


    public final void actionPerformed(java.awt.event.ActionEvent e) {
       
       owner.musicPlayer.volumeUp();
    }

}
