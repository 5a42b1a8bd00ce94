/*
 * Each action triggers nextTrack on the musicPlayer of the QuadrantsFrame given at construction.
 * The event itself is not read.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Skips the music player to the next song.
 */
final class ViewResetListener implements ActionListener
{
   private QuadrantsFrame gameView;

   ViewResetListener(QuadrantsFrame gameView)
   {
      this.gameView = gameView;
   }


   @Override
   public final void actionPerformed(ActionEvent ae)
   {
      gameView.musicPlayer.nextTrack();
   }
}
