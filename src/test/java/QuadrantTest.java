/*
 * Checks that a game loaded with its own properties file takes the point (-7, -3), while the
 * default game from main leaves its plot unchanged.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class QuadrantTest {

   /** Its parameters, QuadrantTest$FourQuadrantGame.properties, hold "=4". */
   public static class FourQuadrantGame extends CoordinatesGame {
   }

   @Test
   public void theFourQuadrantBoardTakesANegativePointTheOtherRefuses() throws Exception {
      FourQuadrantGame quad = new FourQuadrantGame();
      // The nested class's name makes ParameterLoader read
      // QuadrantTest$FourQuadrantGame.properties.
      GameDriver.open(quad, ParameterLoader.load(quad));
      GameDriver.type(quad, "-7", "-3");
      GameDriver.press(quad.submitButton);
      assertArrayEquals(new double[] { -7, -3 }, GameDriver.point(quad, 0), 0);

      CoordinatesGame game = GameDriver.start();
      // The point before the refused input, to compare against afterwards.
      double[] before = GameDriver.point(game, 0);
      GameDriver.type(game, "-7", "-3");
      GameDriver.press(game.submitButton);
      assertArrayEquals(before, GameDriver.point(game, 0), 0);
   }
}
