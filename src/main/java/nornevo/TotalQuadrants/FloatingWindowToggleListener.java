package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action to {@link InstructionsFrame#zoomIn()} for the given instructions window.
 */
final class FloatingWindowToggleListener implements ActionListener
{
   private InstructionsFrame floatingWindow;

   /**
    * Constructs a {@link FloatingWindowToggleListener} for the given floating-window frame.
    *
    * @param floatingWindow the {@link InstructionsFrame} to zoom in
    */
   FloatingWindowToggleListener(InstructionsFrame floatingWindow)
   {
      this.floatingWindow = floatingWindow;
   }


   /**
    * Calls {@link InstructionsFrame#zoomIn()} on the stored window.
    *
    * @param ae the {@link ActionEvent} representing the user's interaction
    */
   public final void actionPerformed(ActionEvent ae)
   {
      // The window is fixed at construction, so a later replacement of the instructions window is
      // not seen here.
      floatingWindow.zoomIn();
   }
}
