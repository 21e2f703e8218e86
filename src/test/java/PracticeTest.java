/*
 * Checks practice mode: a typed point is plotted in set 0, and input that is empty, not a number
 * or outside 0 to 20 is refused.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PracticeTest {

   @Test
   public void plotsTheTypedPointInSetZeroAlone() throws Exception {
      CoordinatesGame game = GameDriver.start();
      GameDriver.type(game, "3", "17");
      GameDriver.press(game.submitButton);
      assertArrayEquals(new double[] { 3, 17 }, GameDriver.point(game, 0), 0);
      // Set 1 sits at (-1000, -1000), off the board, so only the typed point shows.
      assertArrayEquals(new double[] { -1000, -1000 }, GameDriver.point(game, 1), 0);
   }

   @Test
   public void refusesEmptyNonNumberAndOutOfRangeInput() throws Exception {
      CoordinatesGame game = GameDriver.start();
      GameDriver.type(game, "4", "5");
      // A valid point first, so each refusal shows as set 0 staying at (4, 5).
      GameDriver.press(game.submitButton);
      String[][] refused = { { "", "5" }, { "4", "x" },
            { "-1", "5" }, { "21", "5" }, { "4", "-1" }, { "4", "21" } };
      for (String[] input : refused) {
         GameDriver.type(game, input[0], input[1]);
         GameDriver.press(game.submitButton);
         assertArrayEquals(input[0] + "," + input[1], new double[] { 4, 5 },
                           GameDriver.point(game, 0), 0);
      }
   }
}
