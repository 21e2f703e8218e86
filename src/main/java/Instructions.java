/**
 * The how-to-play text of the game, wrapped to the width of its canvas.
 */
public class Instructions extends WrappedTextCanvas {

   public Instructions(CoordinatesGame game) {
      // The range in the text is read from game.minX and game.maxX once, here, so later changes to
      // them leave the text as it was.
      super("Practice: type x and y, whole numbers from " + game.minX + " to "
            + game.maxX + ", and press the plot button to see the point (x, y)."
            + " Quiz: name the point plotted by typing its x and y and pressing"
            + " the guess button. The new point button skips to another point;"
            + " the score window counts your right answers.", 330, 160);
   }
}
