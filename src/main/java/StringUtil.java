/*
 * Finds the exponent mark in a number's text and rewrites such text without one.
 */
import java.math.BigDecimal;

/**
 * Helpers for the text of numbers.
 */
public class StringUtil {

   /**
    * Where the exponent mark (E or e) of a number's text stands, or -1
    * when there is none.
    */
   public static int indexOfExponent(String number) {
      int index = number.indexOf('E');
      return (index != -1) ? index : number.indexOf('e');
   }

   /**
    * The same number written out without an exponent.
    */
   public static String toPlainNotation(String number) {
      // For example "1.2E-4" becomes "0.00012"; BigDecimal throws NumberFormatException for text
      // that is not a number.
      return new BigDecimal(number).toPlainString();
   }
}
