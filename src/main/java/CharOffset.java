/**
 * A character of a TextLine and the offset it is drawn at: -1 lowered,
 * -2 raised, any other value on the line.
 */
public class CharOffset {
   public char ch;
   /**
    * TextLine copies its current mode here: the 2 in "x^2^", begun at -3, gets -2.
    */
   public int offset;

   public CharOffset(char ch, int offset) {
      this.ch = ch;
      this.offset = offset;
   }
}
