/*
 * Checks toFraction, addFractions and factorialOf against worked values; the second argument of
 * toFraction counts the trailing places that repeat, so 0.3333 with 1 reads as 1/3.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class FractionMathTest {

   private static void assertFraction(long n, long d, Fraction f) {
      assertEquals(n + "/" + d, f.getNumerator() + "/" + f.getDenominator());
   }

   @Test(timeout = 10000)
   public void toFractionReadsTheRepeatingPlacesAndRefusesTooMany() throws Exception {
      assertFraction(1, 3, FractionMath.toFraction(0.3333, 1));
      assertFraction(1, 4, FractionMath.toFraction(0.25, 0));
      assertFraction(3, 25000, FractionMath.toFraction(1.2e-4, 0));
      // With the final 2 repeating, x = 0.000122...; 100000x - 10000x = 12.22... - 1.22... = 11,
      // so 90000x = 11.
      assertFraction(11, 90000, FractionMath.toFraction(1.2e-4, 1));
      assertFraction(24691357, 2, FractionMath.toFraction(12345678.5, 0));
      assertFraction(-14, 9, FractionMath.toFraction(-1.5, 1));
      assertFraction(-1000000000000L, 1, FractionMath.toFraction(-1.0e12, 0));
      try {
         // 0.25 has only 2 decimal places, so 3 repeating ones are refused.
         FractionMath.toFraction(0.25, 3);
         fail("more places than the value has");
      }
      catch (FractionException expected) {
      }
      try {
         FractionMath.toFraction(0.123456789, 0);
         fail("more than 8 decimals");
      }
      catch (FractionException expected) {
      }
   }

   @Test
   public void addFractionsReducesOnlyWhenAsked() {
      assertFraction(1, 2, FractionMath.addFractions(new Fraction(1, 6), new Fraction(1, 3)));
      // Unreduced, the sum is 3/6, over the common denominator 6 rather than the product 18.
      assertFraction(3, 6, FractionMath.addFractions(new Fraction(1, 6), new Fraction(1, 3), false));
   }

   @Test
   public void factorialOfTakesTheIntegerPart() {
      // The fraction is dropped first: 5.7 counts as 5, and 5! is 120.
      assertEquals(120.0, MathUtil.factorialOf(5.7), 0);
      assertEquals(1.0, MathUtil.factorialOf(0), 0);
   }
}
