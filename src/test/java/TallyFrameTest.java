/*
 * Builds a TallyFrame with two labels and drives it through GameDriver: one increment and two
 * addTotal calls, then reset, then hiding by the close button and by a window-closing event.
 */
import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import org.junit.Test;

public class TallyFrameTest {

   @Test
   public void showsThePercentageResetsAndHides() throws Exception {
      TallyFrame tally = new TallyFrame(new String[] { "a", "b" }, "", true,
                                        new CoordinatesGame(), null);
      GameDriver.run(() -> {
         tally.setVisible(true);
         tally.increment();
         tally.addTotal();
         tally.addTotal();
      });
      // After one increment and two addTotal calls, both the second row's percent and the summary
      // percent read 33.
      assertEquals("33", tally.percentFields[1].getText());
      assertEquals("33", tally.summaryPercentField.getText());
      assertEquals("2" + "6", tally.summaryTotalField.getText());
      GameDriver.press(tally.resetButton);
      assertEquals("0", tally.percentFields[0].getText());
      assertEquals("0" + "0", tally.summaryTotalField.getText());
      GameDriver.press(tally.closeButton);
      assertFalse(tally.isVisible());
      GameDriver.run(() -> tally.setVisible(true));
      // A WINDOW_CLOSING event must hide the frame just as the close button does.
      GameDriver.run(() -> tally.dispatchEvent(new WindowEvent(tally, WindowEvent.WINDOW_CLOSING)));
      assertFalse(tally.isVisible());
   }
}
