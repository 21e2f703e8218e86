/*
 * Draws a two-tone rule, gray over white, across its full width at mid-height, asking for 20 by 6
 * pixels.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * A horizontal rule across the width it is given.
 */
public class Separator extends Canvas {

   public Dimension getPreferredSize() {
      return new Dimension(20, 6);
   }

   public void paint(Graphics g) {
      // At the preferred height 6, y is 3: gray on row 3, white on row 4.
      int y = getSize().height / 2;
      g.setColor(Color.gray);
      g.drawLine(0, y, getSize().width, y);
      g.setColor(Color.white);
      g.drawLine(0, y + 1, getSize().width, y + 1);
   }
}
