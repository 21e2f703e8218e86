/*
 * Starts the game through GameDriver.start and checks the shown window: the graph, its first two
 * points, the practice and quiz boxes with practice selected, the coordinate inputs and submit
 * button, and the instructions and tally controls.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {

   @Test
   public void mainOpensTheGameWithItsGraphAndControls() throws Exception {
      CoordinatesGame game = GameDriver.start();
      assertTrue(game.isShowing());
      assertTrue(game.getParent() instanceof AppletFrame);
      assertTrue(game.graph.isShowing());
      assertTrue(game.graph.getWidth() > 0);
      double[] p = GameDriver.point(game, 0);
      assertTrue(p[0] >= 0 && p[0] <= 20 && p[1] >= 0 && p[1] <= 20);
      // The tolerance is zero, so the second point's x must be exactly -1000.
      assertEquals(-1000.0, GameDriver.point(game, 1)[0], 0);
      assertTrue(game.practiceBox.isShowing() && game.quizBox.isShowing());
      assertSame(game.practiceBox, game.modeGroup.getSelectedCheckbox());
      assertTrue(game.xInput.isShowing() && game.yInput.isShowing());
      assertTrue(game.submitButton.isShowing());
      assertFalse(game.guessButton.isVisible());
      assertTrue(GameDriver.find(game, Instructions.class).isShowing());
      assertNotNull(GameDriver.find(game, TallyControls.class));
   }
}
