/*
 * Draws a square coordinate board into an off-screen image and copies that image to the screen.
 * The constructor turns each array of Flags into a PlotSeries through setPoints, then stores the
 * range. The setters only store values, and paint rebuilds the image only when there is none or
 * the size changed, so after a setter redraw must run, then repaint, for the board to change.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A canvas that draws the plane over its range, with a grid, the axes and
 * numbered ticks, and each set of points as markers in a colour of its own.
 * The points are kept as PlotSeries, which copy the values given to them.
 * A point outside the range, such as one at -1000, is off the board.
 */
public class Graph extends Canvas {

   /**
    * Set colours by index, cycling: set 4 takes red again, as 4 % 4 is 0.
    */
   private static final Color[] seriesColors = {
      Color.red, Color.blue, new Color(0, 128, 0), Color.magenta };

   /**
    * Graph units; toPixel divides by max - min, so each max must differ from its min.
    */
   double xmin, ymin, xmax, ymax;
   double xStep = 1.0, yStep = 1.0;
   boolean gridVisible = false;
   Color background = Color.white, foreground = Color.black;
   String[] labels;
   PlotSeries[] series;
   Image buffer;

   public Graph(double minX, double minY, double maxX, double maxY,
                String[] labels, Flags[][] points, CoordinatesGame game) {
      this.labels = labels;
      series = new PlotSeries[points.length];
      for (int i = 0; i < points.length; i++)
         setPoints(i, points[i]);
      // xStep and yStep still hold their initial 1.0 here, so ticks fall on every whole unit.
      setRange(minX, minY, maxX, maxY, xStep, yStep);
   }

   public void setRange(double xmin, double ymin, double xmax, double ymax,
                        double xStep, double yStep) {
      this.xmin = xmin;
      this.ymin = ymin;
      this.xmax = xmax;
      this.ymax = ymax;
      this.xStep = xStep;
      this.yStep = yStep;
   }

   public void setGridVisible(boolean visible) {
      gridVisible = visible;
   }

   public void setColors(Color background, Color foreground) {
      this.background = background;
      this.foreground = foreground;
   }

   /**
    * Sets the points of one set.  The coordinates are copied.
    */
   public void setPoints(int set, Flags[] points) {
      // Copying into fresh arrays means later changes to the Flags do not move plotted points.
      double[] xs = new double[points.length];
      double[] ys = new double[points.length];
      for (int i = 0; i < points.length; i++) {
         xs[i] = points[i].x;
         ys[i] = points[i].y;
      }
      series[set] = new PlotSeries(points.length, xs, ys,
                                   seriesColors[set % seriesColors.length], set, true, 8, 0);
   }

   /**
    * Draws the plane and the points into the image that paint shows.
    */
   public void redraw() {
      Dimension d = getSize();
      if (d.width <= 0 || d.height <= 0)
         return;
      if (buffer == null || buffer.getWidth(null) != d.width
                         || buffer.getHeight(null) != d.height)
         buffer = createImage(d.width, d.height);
      if (buffer == null)
         return;
      Graphics g = buffer.getGraphics();
      g.setColor(background);
      g.fillRect(0, 0, d.width, d.height);
      // The plane is drawn in the largest square that fits.
      int side = Math.min(d.width, d.height) - 1;
      int left = (d.width - side) / 2;
      int top = (d.height - side) / 2;
      FontMetrics fm = g.getFontMetrics();
      // 0 is clamped into the range, so with x from 2 to 10 the y axis sits on the left edge.
      int axisX = toPixel(Math.max(xmin, Math.min(xmax, 0)), xmin, xmax, left, side);
      // Screen y grows downward, so the y pixel is counted back from the bottom edge, top + side.
      int axisY = top + side - toPixel(Math.max(ymin, Math.min(ymax, 0)), ymin, ymax, 0, side);
      // Starts at the first multiple of xStep not below xmin: xmin -2.5 with step 1 gives -2.
      for (double x = Math.ceil(xmin / xStep) * xStep; x <= xmax; x += xStep) {
         int px = toPixel(x, xmin, xmax, left, side);
         if (gridVisible) {
            g.setColor(Color.lightGray);
            g.drawLine(px, top, px, top + side);
         }
         g.setColor(foreground);
         g.drawLine(px, axisY - 3, px, axisY + 3);
         if (x != 0)
            g.drawString(number(x), px - fm.stringWidth(number(x)) / 2, axisY + 4 + fm.getAscent());
      }
      for (double y = Math.ceil(ymin / yStep) * yStep; y <= ymax; y += yStep) {
         int py = top + side - toPixel(y, ymin, ymax, 0, side);
         if (gridVisible) {
            g.setColor(Color.lightGray);
            g.drawLine(left, py, left + side, py);
         }
         g.setColor(foreground);
         g.drawLine(axisX - 3, py, axisX + 3, py);
         if (y != 0)
            g.drawString(number(y), axisX - 5 - fm.stringWidth(number(y)), py + fm.getAscent() / 2);
      }
      g.setColor(foreground);
      g.drawRect(left, top, side, side);
      g.drawLine(left, axisY, left + side, axisY);
      g.drawLine(axisX, top, axisX, top + side);
      for (int s = 0; s < series.length; s++) {
         if (series[s] == null || !series[s].isVisible())
            continue;
         double[] xs = series[s].getXValues();
         double[] ys = series[s].getYValues();
         // Half the point size, rounded down: size 8 gives r 4 and an 8 by 8 oval.
         int r = series[s].getPointSize() / 2;
         g.setColor(series[s].getColor());
         for (int i = 0; i < series[s].getSize(); i++) {
            if (xs[i] < xmin || xs[i] > xmax || ys[i] < ymin || ys[i] > ymax)
               continue;  // Off the board.
            int px = toPixel(xs[i], xmin, xmax, left, side);
            int py = top + side - toPixel(ys[i], ymin, ymax, 0, side);
            g.fillOval(px - r, py - r, 2 * r, 2 * r);
            if (labels != null && s < labels.length)
               g.drawString(labels[s], px + r + 2, py - r);
         }
      }
      g.dispose();
   }

   private static int toPixel(double v, double min, double max, int start, int side) {
      // Linear map: min goes to start, max to start + side; with 0 to 20 over side 299, 3 gives
      // 44.85, rounded to 45.
      return start + (int) Math.round((v - min) / (max - min) * side);
   }

   private static String number(double v) {
      // Whole values print without a fraction: 2.0 shows as 2, 0.5 as 0.5.
      return (v == Math.rint(v)) ? "" + (long) v : "" + v;
   }

   public void update(Graphics g) {
      // Skipping update's default clear to the background stops a flash before the image is drawn.
      paint(g);
   }

   public void paint(Graphics g) {
      Dimension d = getSize();
      if (buffer == null || buffer.getWidth(null) != d.width
                         || buffer.getHeight(null) != d.height)
         redraw();
      if (buffer != null)
         g.drawImage(buffer, 0, 0, this);
   }
}
