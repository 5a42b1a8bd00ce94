package nornevo.TotalQuadrants;

import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;

/**
 * Controller-scanning task.
 * <p>
 * Calls {@link ControllerEnvironment#getDefaultEnvironment()}, enumerates all attached
 * controllers, filters to {@link Controller.Type#GAMEPAD}, records their indices in
 * {@link QuadrantsFrame#gamepadIndices}, and allocates {@link QuadrantsFrame#componentValues}
 * sized by the gamepad count and the largest component count. Afterwards hands both
 * counts to {@link QuadrantsFrame#startControllerPolling(QuadrantsFrame, int, int)}.
 */
final class ControllerScanner implements Runnable
{
   private QuadrantsFrame gameView;

   public ControllerScanner(QuadrantsFrame gameView)
   {
      this.gameView = gameView;
   }


   @Override
   public final void run()
   {
      gameView.controllerEnvironment = ControllerEnvironment.getDefaultEnvironment();
      // Returns before anything is counted when the environment is unsupported; with no
      // controllers, only totalControllers is set and no polling starts.
      if (!gameView.controllerEnvironment.isSupported()) return;
      gameView.controllers = gameView.controllerEnvironment.getControllers();
      gameView.totalControllers = gameView.controllers.length;
      if (gameView.totalControllers == 0) return;
      // Only gamepads count toward the widest component list.
      gameView.maxComponents = 0;
      for (int i = 0; i < gameView.totalControllers; ++i)
      {
         Controller controller = gameView.controllers[i];
         Controller.Type controllerType = controller.getType();
         if (controllerType == Controller.Type.GAMEPAD)
         {
            // controllerCount is never reset here, so it must start at 0, and gamepadIndices must
            // have room for every gamepad.
            gameView.gamepadIndices[gameView.controllerCount] = i;
            gameView.controllerCount += 1;
            Component[] gamepadComponents = controller.getComponents();
            if (gamepadComponents.length > gameView.maxComponents) gameView.maxComponents = gamepadComponents.length;
         }
      }
      if (gameView.controllerCount == 0) return;
      // One row per gamepad, each as wide as the largest; pads with 12 and 18 components give 2 x
      // 18, leaving 6 unused slots in the first row.
      gameView.componentValues = new float[gameView.controllerCount][gameView.maxComponents];
      gameView.startControllerPolling(gameView, gameView.controllerCount, gameView.maxComponents);
   }
}
