/**
 * Lays its components out in a single row: a FlexGridLayout of one row
 * with as many columns as there are components.
 */
public class RowLayout extends FlexGridLayout {

   public RowLayout(String alignment) {
      // Only the alignment is passed in; every other argument is fixed.
      super(1, 0, 5, 5, false, alignment);
   }
}
