/**
 * Holds one public static flag that any class can read or set.
 */
public class Config {
   // Shared state that WrappedTextCanvas branches on; it starts false.
   public static boolean flag;
}
