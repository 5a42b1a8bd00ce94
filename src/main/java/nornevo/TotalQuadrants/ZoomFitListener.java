package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Takes the music player back to the previous song.
 */
final class ZoomFitListener implements ActionListener
{
   private QuadrantsFrame gameView;

   ZoomFitListener(QuadrantsFrame gameView)
   {
      this.gameView = gameView;
   }


   @Override
   public final void actionPerformed(ActionEvent ae)
   {
      gameView.musicPlayer.previousTrack();
   }
}
