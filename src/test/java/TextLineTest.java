/*
 * Checks how TextLine turns ^ and _ marks into per-character offsets and passes its final mode to
 * the next line.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class TextLineTest {

   @Test
   public void marksRaiseAndLowerAndTheModeCarriesToTheNextLine() {
      TextLine line = new TextLine("x^2^a_1", -3);
      CharOffset[] chars = line.getChars();
      assertEquals("x2a1", "" + chars[0].ch + chars[1].ch + chars[2].ch + chars[3].ch);
      // Trace: x takes the start mode -3, then ^ gives -2 for 2, a second ^ restores -3 for a, and
      // _ gives -1 for 1.
      assertArrayEquals(new int[] { -3, -2, -3, -1 }, new int[] {
            chars[0].offset, chars[1].offset, chars[2].offset, chars[3].offset });
      assertEquals(-1, line.getEndMode());
      TextLine next = new TextLine("b_c", line.getEndMode());
      assertEquals(-1, next.getChars()[0].offset);
      assertEquals(-3, next.getChars()[1].offset);
   }
}
