/*
 * Lays out a caption, a button and a check box in a row, all acting on one TallyFrame: the button
 * shows the frame and the box sets whether it tallies. The box starts from frame.isTallyEnabled().
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The controls of a TallyFrame: a button that opens the score window and a
 * check box that switches the tally on and off.  The captions are
 * TallyFrame.captions.
 */
public class TallyControls extends Panel implements ActionListener, ItemListener {

   TallyFrame frame;
   Button showButton;
   Checkbox enabledBox;

   public TallyControls(TallyFrame frame) {
      super(new RowLayout(""));
      this.frame = frame;
      showButton = new Button(TallyFrame.captions[1]);
      showButton.addActionListener(this);
      enabledBox = new Checkbox(TallyFrame.captions[2], frame.isTallyEnabled());
      enabledBox.addItemListener(this);
      add("", new Label(TallyFrame.captions[0]));
      add("", showButton);
      add("", enabledBox);
   }

   public void actionPerformed(ActionEvent e) {
      // Only shows the frame; TallyWindowAdapter hides it on its close box.
      frame.setVisible(true);
   }

   public void itemStateChanged(ItemEvent e) {
      // getState already holds the new state when the event arrives.
      frame.setTallyEnabled(enabledBox.getState());
   }
}
