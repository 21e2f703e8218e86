/**
 * A point of the graph.
 */
public class Flags {
   /**
    * Graph units, not pixels; Graph.toPixel maps them onto the board.
    */
   public double x, y;

   public Flags(double x, double y) {
      this.x = x;
      this.y = y;
   }
}
