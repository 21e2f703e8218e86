/*
 * A Label that always asks for the same size, fixed when built, whatever its text or font.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;

/**
 * A caption of a fixed size.  setText replaces what it shows, so it can
 * show a value.  The alignment is that of Label: 0 left, 1 centre, 2 right.
 */
public class LabeledField extends Label {

   private Dimension fixedSize;

   public LabeledField(String text, int width, int height, int align) {
      super(text, align);
      fixedSize = new Dimension(width, height);
   }

   public void setLabelFont(Font f) {
      setFont(f);
   }

   public Dimension getPreferredSize() {
      // A copy, so a caller that changes the returned Dimension cannot change fixedSize.
      return new Dimension(fixedSize);
   }
}
