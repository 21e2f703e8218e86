/**
 * Stacks its components in a single column, the column centred in its
 * container: a FlexGridLayout of one column.
 */
public class CenteredLayout extends FlexGridLayout {

   // Shared state that FlexGridLayout branches on; it starts at 0.
   public static int flowState;

   public CenteredLayout(String alignment) {
      // Only the alignment is chosen by the caller; every other argument is fixed, so instances
      // differ in alignment alone.
      super(0, 1, 5, 5, false, alignment);
   }
}
