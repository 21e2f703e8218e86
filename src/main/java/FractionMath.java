public class FractionMath {

static public double clampNonNegative(double value) {
   return value <= 0 ? 0 : value;
}

static public double sign(double value) {
   if (Math.abs(value) < (1.0e-10))
      return 0;
      
   return (value <= 0 ? -1 : 1);
}

static public double stepFunction(double value) {
   if (value <= 0)
      return 0;
   else
      return 1;
}

/**
 * Returns the greatest common divisor of two long numbers.
 *
 * @param x a long value
 * @param y a long value
 * @return The greatest common divisor of x and y.
 */
public static long gcd(long x, long y) {
   long big = x, small = y;
   if (Math.abs(y) > Math.abs(x)) {
      big = y;
      small = x;
   }
   long result = 1;
   long check = Math.abs(small);
   while (check >= 2) {
      if ((small % check == 0) && (big % check == 0)) {
         result = check;
         break;
      }
      check--;
   }
   return result;
}


/**
 * Returns the lowest common multiple of the two long values.
 *
 * @param i a long value.
 * @param j a long value.
 * @return The lowest common multiple of i and j.
 */
public static long lcm(long i, long j) {
   long prod = i * j;
   return prod / gcd(i, j);
}

/**
 * Convert a value expressed as a double into a fraction.  The value
 * will be converted into a decimal, with at most <i>places</i> places
 * supported.  The conversion to decimal places will be used to build 
 * a fraction.  That fraction will be reduced to lowest terms.
 * <p>
 * As a result of the representation of numbers in Java, and the
 * conversion from decimal to binary, there may be rounding error.
 * <p>
 * There is a hard limit of 8 decimal places.
 * <p>
 * If the value of the decimal is initially in scientific notation 
 * (e.g. the value 1.2e-4), the function will parse it into expanded
 * form and throw an exception if that form has too many decimal places.
 * The hard limit of 8 still applies.
 *
 * @param value a floating point number to convert to a fraction.
 * @param places the number of places to support for the input.
 * @return The resulting fraction.
 */
public static Fraction toFraction(double value, int places) 
      throws FractionException {
   int expSize, i;
   long numerator, denominator;
   int hardLimit = 8;   //  The most decimal places accepted.
   int numberPlaces = 0;
   String number = Double.toString(value);

   //  Make sure that this number has a decimal point.
   if (number.indexOf('.') != -1) {
      //  It does.  Does it have an exponent?
      if (StringUtil.indexOfExponent(number) == -1)
         //  No, so extract the decimal places from the string.
         numberPlaces = number.length() - number.indexOf('.') - 1;
      else {
         //  This is the case of scientific notation.
         expSize = Integer.parseInt(
                   number.substring(StringUtil.indexOfExponent(number) + 1, 
                                                         number.length()));
         //  The sign on the exponent is important - an E+n is quite different
         //  from an E-n.
         if (expSize >= 0) {
            //  The same number in a non-scientific format.
            number = StringUtil.toPlainNotation(number);

            if (number.indexOf('.') == -1)
               number = number + messages[6];
            else
               numberPlaces = number.length() - number.indexOf('.') - 1;
         } else {
            //  This is a case of small decimal numbers.  It's important to keep
            //  track of the fact that non-scientific form has extra zeroes
            //  after the decimal point.
            numberPlaces = Math.abs(expSize) + 
              (StringUtil.indexOfExponent(number) - number.indexOf('.') - 1);
            number = StringUtil.toPlainNotation(number);
         }
      }
   } else
      number = number + messages[6];

   //  Before proceeding, check that places covers the precision of the double.
   if (places > numberPlaces)
      throw new FractionException(messages[2]);

   //  Also check that the number of places is within limits.
   if (numberPlaces > hardLimit)
      throw new FractionException(messages[1] + hardLimit + messages[0]);

   //  Back up and create a number with only the digit places.
   expSize = numberPlaces - places;
   String wholePart = number.substring(0, number.length() - places);
   if (!isDigit(wholePart.charAt(wholePart.length() - 1)))
      wholePart = wholePart + "";

   try {
      value = Double.parseDouble(wholePart);
   } catch (NumberFormatException e) {
      throw new FractionException(messages[3] + wholePart);
   }

   //  The whole number becomes the numerator.
   numerator = Math.round(value * Math.pow(10, expSize));
   denominator = Math.round(Math.pow(10, expSize));
   Fraction wholeNumber = new Fraction(numerator, denominator);

   wholeNumber.reduce();

   //  This section builds a fraction based on the trailing decimal places.
   //  Build a fraction with the trailing places if that field is
   //  even remotely in use.
   Fraction partialNumber;
   String partial = messages[5];
   if (places != 0) {
      try {
         partial = number.substring(number.length() - places, number.length());
         value = Double.parseDouble(partial);
      } catch (NumberFormatException e) {
         throw new FractionException(messages[4] + partial);
      }
      //  The denominator is a run of nines, one per trailing place.
      denominator = 0;
      for (i = 0; i < places; i++)
         denominator = denominator * 10 + 9;
      //  Bump up the denominator to account for the excess number of 
      //  decimal places.
      denominator *= Math.round(Math.pow(10, expSize));
      numerator = Math.round(value);
      //  The trailing places carry the sign of the whole value.
      if (number.charAt(0) == '-')
         numerator = -numerator;
      partialNumber = new Fraction(numerator, denominator);
      partialNumber.reduce();
   } else
      partialNumber = new Fraction(0, 1);

   //  Depending on whether there are any trailing decimal places,
   //  Add the whole number to the previous fraction.
   if (partialNumber.getNumerator() != 0)
      return addFractions(wholeNumber, partialNumber);
   else
      return wholeNumber;
}
/**
 * Returns the result of adding two fractions.  The resulting fraction
 * is reduced to lowest terms only if <i>reduce</i> is set.  This may
 * result in overflow.
 * <p>
 * The use of fractions in calculations may result in overflow when
 * a numerator or denominator goes beyond the range of the type long.
 * <p>
 * If there is a great deal of decimal arithmetic in the program in which
 * the function is used, there may be a precision error.
 *
 * @param left The first of two Fractions to be added.
 * @param right The second of two Fractions to be added.
 * @param reduce A flag indicating whether to reduce the sum to lowest
 *               terms.
 * @return The sum of the two fractions (numerator and denominator). 
 *   The denominator is the lowest common multiple of the denominators
 *   of both of the fraction inputs.
 */
static public Fraction addFractions(Fraction left, Fraction right, boolean reduce) {

   long lcm = lcm(left.getDenominator(), right.getDenominator());
   long leftMult = lcm / left.getDenominator();
   long rightMult = lcm / right.getDenominator();
   long newNumerator = leftMult * left.getNumerator() + rightMult * right.getNumerator();
   Fraction result = new Fraction(newNumerator, lcm);
   if (reduce)
      result.reduce();
   return result;
}

static public Fraction addFractions(Fraction left, Fraction right) {

   return addFractions(left, right, true);
}

static public boolean isDigit(char ch) {
   return (ch == '0' || ch == '1' || ch == '2' || ch == '3' || ch == '4' ||
           ch == '5' || ch == '6' || ch == '7' || ch == '8' || ch == '9');
}

public static int mode; 



   private static final String[] messages = {
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode("")
  };

   private static String decode(String source) {
      char[] target = source.toCharArray();
      for (int i = 0; i < target.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 108;
               break;
            case 1:
               key = 113;
               break;
            case 2:
               key = 93;
               break;
            case 3:
               key = 97;
               break;
            default:
               key = 46;
               break;
         }
         target[i] = (char) (target[i] ^ key);
      }
      return new String(target).intern();
   }
}
