package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Resets the music player's volume and resumes playback.
 */
final class ZoomFitListener implements ActionListener
{
   private GamePanel gameView;

   ZoomFitListener(GamePanel gameView)
   {
      this.gameView = gameView;
   }


   @Override
   public final void actionPerformed(ActionEvent ae)
   {
      // The result goes unused; the volume is reset before playback resumes.
      gameView.musicPlayer.getGainControl();
      gameView.musicPlayer.resetVolume();
      gameView.musicPlayer.resumePlayback();
   }
}
