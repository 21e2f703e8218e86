/*
 * Names an applet's window and tells window or menu events from those of the game's own controls.
 */
import java.applet.Applet;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

/**
 * Sorts out the events that reach a game running in its own window.
 */
public class EventFilter {

   /**
    * The title of the window that shows the applet: its class name.
    */
   public static String frameFor(Applet applet) {
      // getName writes nested classes with '$', as in QuadrantTest$FourQuadrantGame.
      return applet.getClass().getName();
   }

   /**
    * True for the events that the window sends (from the window itself or
    * from a menu) rather than the game's own controls.
    */
   public static boolean shouldIgnore(ActionEvent e) {
      Object source = e.getSource();
      // A MenuItem is not a Component, so menu events pass the first test.
      return !(source instanceof Component) || source instanceof Window;
   }
}
