// Stand-in for a gamepad, for tests and machines without one: a jinput plugin (name it in the
// system property jinput.plugins) offering one GAMEPAD with 8 digital buttons. Button N reads 1.0
// while the number N (0-7) is listed in the text file named by the system property standin.pad
// (numbers separated by whitespace or commas); a missing or unreadable file means no button down.
// The file is read again on every poll() of the controller.
package nornevo.standin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.java.games.input.AbstractComponent;
import net.java.games.input.AbstractController;
import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;
import net.java.games.input.Event;
import net.java.games.util.plugins.Plugin;

public final class StandInPadEnvironment extends ControllerEnvironment implements Plugin
{
   private static final int BUTTONS = 8;

   private final Controller[] controllers = { new Pad() };

   public StandInPadEnvironment()
   {
   }

   @Override
   public Controller[] getControllers()
   {
      return controllers.clone();
   }

   @Override
   public boolean isSupported()
   {
      return true;
   }

   /** The buttons listed in the file now, as a bit set; 0 if the file can't be read. */
   static int readPressed()
   {
      String path = System.getProperty("standin.pad");
      if (path == null) return 0;
      int pressed = 0;
      try
      {
         String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
         for (String word : text.split("[\\s,]+"))
         {
            try
            {
               int n = Integer.parseInt(word.trim());
               if (n >= 0 && n < BUTTONS) pressed |= 1 << n;
            }
            catch (NumberFormatException notANumber)
            {
               // skip it
            }
         }
      }
      catch (Exception unreadable)
      {
         return 0;
      }
      return pressed;
   }

   private static final class Pad extends AbstractController
   {
      private final int[] state;

      Pad()
      {
         this(new int[1]);
      }

      private Pad(int[] state)
      {
         super("Stand-in Pad", buttons(state), new Controller[0], new net.java.games.input.Rumbler[0]);
         this.state = state;
      }

      private static Component[] buttons(int[] state)
      {
         Component[] buttons = new Component[BUTTONS];
         Component.Identifier.Button[] ids = {
            Component.Identifier.Button._0, Component.Identifier.Button._1,
            Component.Identifier.Button._2, Component.Identifier.Button._3,
            Component.Identifier.Button._4, Component.Identifier.Button._5,
            Component.Identifier.Button._6, Component.Identifier.Button._7 };
         for (int i = 0; i < BUTTONS; ++i) buttons[i] = new Button(ids[i], i, state);
         return buttons;
      }

      @Override
      public Controller.Type getType()
      {
         return Controller.Type.GAMEPAD;
      }

      @Override
      protected void pollDevice()
      {
         state[0] = readPressed();
      }

      @Override
      protected boolean getNextDeviceEvent(Event event)
      {
         return false;
      }
   }

   private static final class Button extends AbstractComponent
   {
      private final int bit;
      private final int[] state;

      Button(Component.Identifier.Button id, int number, int[] state)
      {
         super("Button " + number, id);
         this.bit = 1 << number;
         this.state = state;
      }

      @Override
      public boolean isRelative()
      {
         return false;
      }

      @Override
      public boolean isAnalog()
      {
         return false;
      }

      @Override
      protected float poll()
      {
         return (state[0] & bit) != 0 ? 1.0f : 0.0f;
      }
   }
}
