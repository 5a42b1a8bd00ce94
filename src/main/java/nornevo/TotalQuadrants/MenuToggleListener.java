/*
 * On every action, calls updateMusicControls on the QuadrantsFrame given at construction. The
 * event itself is not read.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action to {@link QuadrantsFrame#updateMusicControls()}.
 */
final class MenuToggleListener implements ActionListener
{
   private QuadrantsFrame gameView;

   MenuToggleListener(QuadrantsFrame gameView)
   {
      this.gameView = gameView;
   }


   @Override
   public final void actionPerformed(ActionEvent ae)
   {
      gameView.updateMusicControls();
   }
}
