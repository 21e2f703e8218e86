/*
 * Splits a line into characters with the offset each is drawn at, in one pass in the constructor;
 * the getters only hand back its results.
 */
import java.util.Vector;

/**
 * One line of text split into its characters, each with the offset it is
 * drawn at: -1 lowered, -2 raised, -3 on the line.  The marks are not drawn:
 * '^' raises the text after it and '_' lowers it, until the same mark comes
 * again, so "x^2^" raises the 2 and "a_1_" lowers the 1.  The mode a line
 * ends in is handed to the next line; the first line starts in -3.
 */
public class TextLine {

   private static final char RAISE = '^';
   private static final char LOWER = '_';

   private CharOffset[] chars;
   private int endMode;

   public TextLine(String text, int mode) {
      Vector list = new Vector();
      for (int i = 0; i < text.length(); i++) {
         char c = text.charAt(i);
         if (c == RAISE)
            mode = (mode == -2) ? -3 : -2;
         else if (c == LOWER)
            mode = (mode == -1) ? -3 : -1;
         else
            list.addElement(new CharOffset(c, mode));
      }
      chars = new CharOffset[list.size()];
      list.copyInto(chars);
      // An unclosed "x^2" ends at -2, and passing that on starts the next line raised.
      endMode = mode;
   }

   public CharOffset[] getChars() {
      return chars;
   }

   public int getEndMode() {
      return endMode;
   }
}
