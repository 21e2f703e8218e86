/*
 * Plays one quiz and checks the tally: a wrong guess, a right guess, and two new-point presses,
 * the first after an answer and the second a skip.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class QuizTest {

   @Test
   public void rightWrongAndSkippedRoundsAreTallied() throws Exception {
      CoordinatesGame game = GameDriver.start();
      GameDriver.selectQuiz(game);
      assertTrue(game.guessButton.isVisible() && game.newPointButton.isVisible());
      assertFalse(game.submitButton.isVisible());
      assertTrue(GameDriver.find(game, TallyControls.class).isVisible());
      int x = game.targetX, y = game.targetY;
      assertArrayEquals(new double[] { x, y }, GameDriver.point(game, 0), 0);

      // One step off the target yet inside 0 to 20: target x 20 gives 19, any other x gives x + 1.
      int wrongX = (x == 20) ? 19 : x + 1;
      GameDriver.type(game, "" + wrongX, "" + y);
      GameDriver.press(game.guessButton);  // wrong: a miss, marked in set 1
      assertArrayEquals(new double[] { wrongX, y }, GameDriver.point(game, 1), 0);
      GameDriver.type(game, "" + x, "" + y);
      GameDriver.press(game.guessButton);  // right: a hit, the mark goes
      assertEquals(-1000.0, GameDriver.point(game, 1)[0], 0);
      GameDriver.press(game.newPointButton);  // answered: no miss
      GameDriver.press(game.newPointButton);  // skipped: a miss

      TallyControls controls = (TallyControls) GameDriver.find(game, TallyControls.class);
      GameDriver.press(controls.showButton);
      TallyFrame tally = game.tallyFrame;
      assertTrue(tally.isShowing());
      assertEquals("1" + "3", tally.totalFields[0].getText());  // hits, blank, totals
      // 1 hit in 3 rounds is 33.3 percent, shown as 33.
      assertEquals("33", tally.percentFields[0].getText());
   }
}
