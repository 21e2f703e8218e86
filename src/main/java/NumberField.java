/*
 * A TextField that reads its trimmed text as a whole number, telling an empty field apart by the
 * exception's message.
 */
import java.awt.TextField;

/**
 * A text field for typing a number.
 */
public class NumberField extends TextField {

   public static final int INTEGER = 0;

   // The message of the NumberFormatException thrown when the field is empty.
   public static final String EMPTY_INPUT_MESSAGE = "empty input";

   // type: the kind of number typed; INTEGER is the only kind.
   public NumberField(int columns, int type) {
      // type is not kept; every field reads whole numbers.
      super(columns);
   }

   /**
    * Returns the whole number typed in the field.  Throws a
    * NumberFormatException with EMPTY_INPUT_MESSAGE when the field is empty,
    * and with another message when its text is not a whole number.
    */
   public int parseValue() throws NumberFormatException {
      String text = getText().trim();
      if (text.length() == 0)
         throw new NumberFormatException(EMPTY_INPUT_MESSAGE);
      // Integer.parseInt throws NumberFormatException for "x", "3.5" or a value past the int
      // range; "-1" parses.
      return Integer.parseInt(text);
   }
}
