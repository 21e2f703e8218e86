/*
 * Builds two decimal constants once at class load and computes factorials of real numbers by
 * flooring them first.
 */
import java.math.BigDecimal;

public class MathUtil {

   public static final BigDecimal valueA;
   public static final BigDecimal valueB;

   private static final String[] strings;

   static {
      strings = new String[] {
          "",
          ""
      };
      // A blank constant stays blank: null.
      valueA = strings[0].isEmpty() ? null : new BigDecimal(strings[0]);
      valueB = strings[1].isEmpty() ? null : new BigDecimal(strings[1]);
   }

   // factorial of the integer part of i
   public static double factorialOf(double i) {
   	// For example, 4.7 floors to 4, which gives 4*3*2*1 = 24.
   	return factorial(Math.floor(i));
	}
	/**
	 * Recursion stops at 1 or 0, and inputs above 170 overflow double to Infinity.
	 */
	private static double factorial(double i) {
      if ((i == 1)||(i == 0)) {
         return 1;
      }
      else
         return i * factorial( i - 1 );
   }

}
