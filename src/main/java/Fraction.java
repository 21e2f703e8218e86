/**
 * A fraction of two long numbers.
 */
public class Fraction {

   /**
    * Stored as given; nothing reduces until reduce is called, so new Fraction(3, 6) stays 3/6.
    */
   private long numerator;
   private long denominator;

   public Fraction(long numerator, long denominator) {
      this.numerator = numerator;
      this.denominator = denominator;
   }

   public long getNumerator() {
      return numerator;
   }

   public long getDenominator() {
      return denominator;
   }

   /**
    * Reduces this fraction to lowest terms, in place.
    */
   public void reduce() {
      // For 3/6 the gcd is 3, so both parts become 1/2 and the value is kept.
      long divisor = FractionMath.gcd(numerator, denominator);
      numerator /= divisor;
      denominator /= divisor;
   }
}
