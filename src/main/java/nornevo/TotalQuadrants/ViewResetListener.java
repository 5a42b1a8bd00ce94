package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Resets the music player's volume and starts playback.
 */
final class ViewResetListener implements ActionListener
{
   private GamePanel gameView;

   ViewResetListener(GamePanel gameView)
   {
      this.gameView = gameView;
   }


   @Override
   public final void actionPerformed(ActionEvent ae)
   {
      // The result goes unused; the volume is reset before playback starts.
      gameView.musicPlayer.getGainControl();
      gameView.musicPlayer.resetVolume();
      gameView.musicPlayer.startPlayback();
   }
}
