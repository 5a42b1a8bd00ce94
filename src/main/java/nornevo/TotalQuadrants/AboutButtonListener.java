/*
 * Passes the stored QuadrantsFrame to its own showAbout on every action, so the same object is
 * both the receiver and the argument.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener that shows the game panel's about display.
 */
final class AboutButtonListener implements ActionListener
{
   private QuadrantsFrame gameView;

   AboutButtonListener(QuadrantsFrame gameView)
   {
      this.gameView = gameView;
   }


   @Override
   public final void actionPerformed(ActionEvent ae)
   {
      gameView.showAbout(gameView);
   }
}
