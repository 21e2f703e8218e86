/*
 * Starts or opens the game and works its controls as a player would. Each change runs on the AWT
 * event thread through invokeAndWait, so it has finished before the test reads the result. The
 * helpers read fields of the game and of Graph directly, such as graph.series.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Hashtable;

/**
 * Drives the game as a player does: its events go through the game's own
 * controls on the event thread.
 */
public class GameDriver {

   /** Starts the program as its main does and returns the game it shows. */
   public static CoordinatesGame start() throws Exception {
      CoordinatesGame.main(new String[0]);
      CoordinatesGame game = null;
      for (Frame frame : Frame.getFrames())
         if (frame instanceof AppletFrame)
            game = (CoordinatesGame) frame.getComponent(0);  // the newest
      return game;
   }

   /** Opens the applet in its window with the given table, as main does. */
   public static CoordinatesGame open(CoordinatesGame applet, Hashtable table) {
      // AppletFrame's constructor runs init and start and shows the window, so the game is live on
      // return.
      new AppletFrame(table, applet, EventFilter.frameFor(applet));
      return applet;
   }

   public static void run(Runnable r) throws Exception {
      // Blocks until r has run on the event thread; an exception inside it arrives wrapped in
      // InvocationTargetException.
      EventQueue.invokeAndWait(r);
   }

   public static void press(Button button) throws Exception {
      run(() -> button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "")));
   }

   public static void type(CoordinatesGame game, String x, String y) throws Exception {
      run(() -> { game.xInput.setText(x); game.yInput.setText(y); });
   }

   public static void selectQuiz(CoordinatesGame game) throws Exception {
      run(() -> {
         // setSelectedCheckbox fires no ItemEvent, so the event a click would send is dispatched
         // to quizBox by hand.
         game.modeGroup.setSelectedCheckbox(game.quizBox);
         game.quizBox.dispatchEvent(new ItemEvent(game.quizBox,
               ItemEvent.ITEM_STATE_CHANGED, game.quizBox, ItemEvent.SELECTED));
      });
   }

   /** The point of a set of the graph, as {x, y}. */
   public static double[] point(CoordinatesGame game, int set) {
      PlotSeries s = game.graph.series[set];
      return new double[] { s.getXValues()[0], s.getYValues()[0] };
   }

   /** The first component of the given class inside a container. */
   public static Component find(Container c, Class type) {
      // Depth first: a matching container is returned before its children are searched.
      for (Component child : c.getComponents()) {
         if (type.isInstance(child))
            return child;
         if (child instanceof Container) {
            Component found = find((Container) child, type);
            if (found != null)
               return found;
         }
      }
      return null;
   }
}
