/**
 * Holds one public static counter that any class can read or change.
 */
public class Counter {
   // Shared state that FlexGridLayout and CoordinatesGame branch on; it starts at 0.
   public static int count;
}
