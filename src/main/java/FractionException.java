/**
 * Thrown when a value cannot be turned into a fraction.
 */
public class FractionException extends Exception {

   /**
    * FractionMathTest expects toFraction to throw this for values it refuses.
    */
   public FractionException(String message) {
      super(message);
   }
}
