/*
 * Hides one TallyFrame when its window close is requested.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hides a TallyFrame when its close box is pressed, as its Close button does.
 */
public class TallyWindowAdapter extends WindowAdapter {

   private TallyFrame frame;

   public TallyWindowAdapter(TallyFrame frame) {
      this.frame = frame;
   }

   public void windowClosing(WindowEvent e) {
      // Hidden, not disposed, so showButton can show the same frame again.
      frame.setVisible(false);
   }
}
