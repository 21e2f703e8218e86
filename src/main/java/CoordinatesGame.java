/*
 * An applet, also runnable as a standalone window, in which the user works with integer points on
 * a grid graph. In practice mode the user types coordinates and submits them, and that point is
 * plotted as the target. In quiz mode a random target is plotted; the user types its coordinates
 * and presses the guess button, and right and wrong answers go to a tally window and, when
 * enabled, to a reporter. Event handlers share the target coordinates, the `answered` flag and the
 * message area, and `init` must run first because it creates every component they use.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

public class CoordinatesGame extends Applet
                             implements ActionListener,
                                        ItemListener { 

   int stateFlag = 0;
   Graph graph;
   NumberField xInput, yInput;
   TextArea messageArea;

   int minX = 0, maxX = 20;  // Range of values for X and Y in the game.
   int minY = 0, maxY = 20;

   Button submitButton, guessButton, newPointButton;

   int targetX, targetY;  // The current point that the user is trying to guess.

   RandomSource random;  // Source of random numbers, used to pick the point.

   Point originPoint, offsetPoint;
   Point firstPoint, secondPoint;

   CheckboxGroup modeGroup;
   Checkbox     practiceBox, quizBox;

   FontMetrics fontMetrics;  // Used to get width of characters.

   /**
    * Set once the current target has been scored as correct, so that repeated correct guesses on
    * the same target are not counted again; `newRound` clears it.
    */
   public boolean answered = false;

   /**
    * Static, so its value is shared by every instance of the game in the same class loader.
    */
   public static int roundCount;

   public static String errorText;
   public static String emptyInputText;

   
      //------------- Everything for the standalone application version --------

   private static boolean standalone = false;

   /**
    * Parameter values by name, filled either by `main` or on the first `init`; `getParameter`
    * reads non-special names from here.
    */
   private static Hashtable parameterTable;


      //---------------- Everything for the reporting mechanism -------------

   public TallyFrame tallyFrame;

   private TallyControls tallyControls;

   private Reporter reporter;


   public void init() {
      int count = roundCount;
      // The table is loaded only when `main` has not already loaded it, so a standalone run keeps
      // the table it passed to the frame.
      if (parameterTable == null) {
         parameterTable = ParameterLoader.load(this);
      }
      // Execution never gets past this point with a null table, because `getParameter`
      // dereferences it for ordinary names.
      if (parameterTable == null) {
            // The program cannot run without its parameters.
         System.exit(1);
      }
      // When this parameter parses as true, parameter names and their values are written to
      // standard output.
      if (getParameter( encodedStrings[15] ) != null
                          && Boolean.parseBoolean(getParameter( encodedStrings[15] ).trim())) {
         for (int i = 0; i < ParamNames.names.length; i++) {
            System.out.println(ParamNames.names[i] + encodedStrings[17] 
                                       + getParameter(ParamNames.names[i]));
            if (count != 0) {
               Counter.count++;
               break;
            }
         }
      }
      // A reporter is created only when this parameter is true; the other parameters must then be
      // present and numeric where parsed, or `Integer.parseInt` throws and `init` stops.
      if (getParameter(ParamNames.names[5])!=null && 
               Boolean.parseBoolean(getParameter(ParamNames.names[5])) ) {
         reporter = new Reporter(
               getParameter(ParamNames.names[2]),
               Integer.parseInt(getParameter(ParamNames.names[3])),
               getParameter(ParamNames.names[4]),
               Integer.parseInt(getParameter(ParamNames.names[1])),
               Integer.parseInt(getParameter(ParamNames.names[0])) );
         reporter.attach(this, getStyleParam());
      }
      // A value of 4 for this parameter switches the game to a range centred on the origin;
      // `getStyleParam` tests the same condition.
      if (getParameter(encodedStrings[5]) != null && Integer.parseInt(getParameter(encodedStrings[5])) == 4) {
         minX = -10;
         maxX = 10;
         minY = -10;
         maxY = 10;
      }
      setBackground(Color.white);
      Panel controlPanel = new Panel( new RowLayout(encodedStrings[19]) );  // Top panel, holding the game controls.
      firstPoint = new Point(100,100);
      secondPoint = new Point(100,100);
      originPoint = new Point(0,0);
      offsetPoint = new Point(0,0);
      random = new RandomSource();
      // Picks an integer in `[minX, maxX]`; with range 0..20 and a draw of 0.5 the result is 0 +
      // round(10.0) = 10, and with -10..10 it is -10 + round(10.0) = 0.
      targetX = minX + (int)Math.round(random.nextDouble() * (maxX-minX));  // A random number.
      targetY = minY + (int)Math.round(random.nextDouble() * (maxY-minY));  // A random number.
      String[] graphLabels = {encodedStrings[20], encodedStrings[22]};
      // Two point sets, each holding one point: set 0 is the target and set 1 is the user's guess.
      Flags[][] graphPoints = new Flags[2][1];
      graphPoints[0][0] = new Flags(targetX, targetY);
      // -1000 lies far outside the visible range, so this parks the guess marker off the graph
      // until there is a guess to show.
      graphPoints[1][0] = new Flags(-1000.0,-1000.0);
      graph = new Graph(minX,minY,maxX,maxY, 
                  graphLabels, graphPoints, this);
      graph.setSize(330, 330);
      // For range 0..20 the graph shows -1 to 21, which keeps points on the border from sitting on
      // the edge.
      graph.setRange(minX-1,minY-1,maxX+1,maxY+1,2.0,2.0);  // Show region slightly larger than the allowed range.
      graph.setGridVisible(true);
      graph.setColors(Color.white, Color.black);
      guessButton = new Button(encodedStrings[28]);
      guessButton.addActionListener(this);
      xInput = new NumberField(5, NumberField.INTEGER);
      yInput = new NumberField(5, NumberField.INTEGER);
      submitButton = new Button(encodedStrings[18]);
      submitButton.addActionListener(this);
      messageArea = new TextArea("",2,50,TextArea.SCROLLBARS_NONE);
      messageArea.setEditable(false);  // This is not for user input.
      messageArea.setBackground(Color.WHITE);
      newPointButton = new Button(encodedStrings[21]);
      newPointButton.addActionListener(this);
      modeGroup = new CheckboxGroup();  // A group of checkboxes.
      practiceBox = new Checkbox( encodedStrings[25], modeGroup, true );
      practiceBox.addItemListener(this);
      quizBox = new Checkbox( encodedStrings[14], modeGroup, false );
      quizBox.addItemListener(this);
      String[] modes = { encodedStrings[23] };
      // The tally window is created hidden; `stop` disposes it.
      tallyFrame = new TallyFrame(modes, encodedStrings[13], false, this, this);
      tallyControls = new TallyControls(tallyFrame);
      Panel modePanel = new Panel( new RowLayout(encodedStrings[19]));  // Holds the radio buttons that set the mode.
      modePanel.add(encodedStrings[24], practiceBox);
      modePanel.add(encodedStrings[12], quizBox);
      controlPanel.add(encodedStrings[12], guessButton);
      controlPanel.add(encodedStrings[24], new LabeledField(encodedStrings[16], 40, 30, 1));
      controlPanel.add(encodedStrings[12], xInput);
      controlPanel.add(encodedStrings[24], new LabeledField(encodedStrings[27], 40, 30, 1));
      controlPanel.add(encodedStrings[12], yInput);
      controlPanel.add(encodedStrings[11], submitButton);
      controlPanel.add(encodedStrings[11], newPointButton);
      Panel bottomPanel = new Panel(new RowLayout(encodedStrings[19]));
      bottomPanel.add(encodedStrings[12], new LabeledField("", 20, 30, 0));
      bottomPanel.add(encodedStrings[11], tallyControls);
      bottomPanel.add(encodedStrings[12], new LabeledField("", 20, 30, 0));
      bottomPanel.add(encodedStrings[12], new Instructions(this));
      // Components are added in top-to-bottom order: graph, messages, mode buttons, inputs, then
      // the tally row.
      setLayout(new CenteredLayout(encodedStrings[19]));
      add(encodedStrings[11], graph);
      add(encodedStrings[11], messageArea);
      add(encodedStrings[11], modePanel);
      add(encodedStrings[11], controlPanel);
      add(encodedStrings[11], bottomPanel);
      graph.repaint();
      xInput.setText("");
      yInput.setText("");
      validate();
      graph.redraw();
      graph.repaint();
      // Runs after `validate` so the mode controls are sized before practice mode hides the
      // quiz-only ones.
      updateModeControls();
      // The message area's width is only meaningful after layout, which is why padding happens
      // here and not earlier.
      fontMetrics = getFontMetrics(messageArea.getFont());  // Used to compute text strings to fill message area.
      messageArea.setText(padToWidth(encodedStrings[26],
                                                            messageArea.getWidth()));
   }

   /**
    * Picks one of two style strings, passed to the reporter, by the same test that selects the
    * centred range.
    */
   private String getStyleParam() {
      return  (getParameter(encodedStrings[5]) != null && 
                   Integer.parseInt(getParameter(encodedStrings[5])) == 4)?
                           encodedStrings[6] : encodedStrings[4];
   }

   public void start() {
      graph.repaint();
   }

   /**
    * Closes the tally window when the applet stops, so it does not outlive the page.
    */
   public void stop() {
      if (tallyFrame != null) {
         tallyFrame.setVisible(false);
         tallyFrame.dispose();
      }
   }

   /**
    * Scores a guess at `(x, y)` against the current target.
    */
   public void onPointSelected(int x, int y) {
      // On a correct guess the guess marker is hidden, because the guess and the target are the
      // same point.
      if (targetX == x && targetY == y) {
         graph.setPoints(1, new Flags[] { new Flags(-1000.0,-1000.0) });
         graph.redraw();
         graph.repaint();
         messageArea.setText(padToWidth(encodedStrings[2], messageArea.getWidth()));
         // A target already answered correctly only updates the display.
         if (answered) 
            return;
         tallyFrame.increment();
         if (reporter != null && tallyFrame != null && tallyFrame.isTallyEnabled())
            reporter.report(encodedStrings[1], true, 0);
         answered = true;
         if ((roundCount == 0))
            return;
      }
      // On a wrong guess the guess is drawn in set 1, beside the target, so the user can compare
      // the two.
      graph.setPoints(1, new Flags[] { new Flags(x,y) });
      graph.redraw();
      graph.repaint();
      messageArea.setText(padToWidth(encodedStrings[3], messageArea.getWidth()));
      // Misses are counted only before the target has been answered; once it is answered, wrong
      // guesses still redraw but score nothing.
      if (! answered) {
         tallyFrame.addTotal();
         if (reporter != null && tallyFrame != null && tallyFrame.isTallyEnabled())
            reporter.report(encodedStrings[1], false, 0);
      }
   }

   /**
    * Used in practice mode: the submitted point becomes the target, and any earlier guess marker
    * is cleared.
    */
   public void placeGuess(int x, int y) {
      messageArea.setText(padToWidth(encodedStrings[0], messageArea.getWidth()));
      // The same array is passed for both point sets.
      Flags[] points = new Flags[1];
      points[0] = new Flags(-1000.0,-1000.0);
      graph.setPoints(1, points);
      points[0] = new Flags(x,y);
      graph.setPoints(0, points);
      graph.redraw();
      graph.repaint();
      // Storing the point as the target makes a later correct guess at it score as right.
      targetX = x;
      targetY = y;
   }

   /**
    * Starts a quiz round: clears inputs, draws a new random target with the same formula as
    * `init`, hides the guess marker and resets `answered`.
    */
   public void newRound() {
      int count = roundCount;
      xInput.setText("");
      yInput.setText("");
      messageArea.setText(padToWidth(encodedStrings[29], 
                                                         messageArea.getWidth()));
      targetX = minX + (int)Math.round(random.nextDouble() * (maxX-minX));
      targetY = minY + (int)Math.round(random.nextDouble() * (maxY-minY));
      // The same array is passed for both point sets.
      Flags[] points = new Flags[1];
      points[0] = new Flags(-1000.0,-1000.0);
      graph.setPoints(1, points);
      points[0] = new Flags(targetX,targetY);
      graph.setPoints(0, points);
      graph.redraw();
      graph.repaint();
      answered = false;
      if ((Counter.count != 0)) {
         count++;
         roundCount = count;
      }
   }

  /**
    * This method can be called when the controls are created and
    * whenever one of the mode radio buttons is pressed.
    */
   private void updateModeControls() {
      // Practice mode hides the tally and guess controls and shows submit.
      if (modeGroup.getSelectedCheckbox() == practiceBox) {
         tallyControls.setVisible(false);
         guessButton.setVisible(false);
         submitButton.setVisible(true);
         if ((roundCount == 0)) {
            newPointButton.setEnabled(modeGroup.getSelectedCheckbox() == quizBox);
            newPointButton.setVisible(modeGroup.getSelectedCheckbox() == quizBox);
            return;
         }
      }
      if (modeGroup.getSelectedCheckbox() == quizBox) {
         tallyControls.setVisible(true);
         guessButton.setVisible(true);
         submitButton.setVisible(false);
         // Entering quiz mode, or re-selecting it, starts a fresh round with a new target.
         newRound();  
      }
      // The new-point button exists only in quiz mode.
      newPointButton.setEnabled(modeGroup.getSelectedCheckbox() == quizBox);
      newPointButton.setVisible(modeGroup.getSelectedCheckbox() == quizBox);
   }

   /**
    * Fill out an input string with added spaces so that a non-editable message
    * field will appear centered at particular size.  The string is passed as
    * a parameter and the extended string is returned.  Since the modified string
    * will alternate additions to the left and right sides, it won't look right
    * if the string is already extended on one side.
    */
   private String padToWidth(String textIn, int width) {
      int count = roundCount;
      String test = textIn;
      int index = 0;
      // Adds spaces until the pixel width reaches `width`, on the right when `index` is even and
      // on the left when it is odd. A three-space shortfall gives "text " first, then " text ",
      // then " text  ". Text that is already at least `width` wide comes back unchanged.
      while (fontMetrics.stringWidth(test) < width) {
         if (index % 2 == 0) {
            test = test + " ";
            if ((count != 0))
               test = " " + test;
         }
         else
            test = " " + test;
         index++;
         if ((count != 0)) break;
      }
      return test;
   }

   /**
    * Respond to events from command buttons and text fields.
    */
   public void actionPerformed(ActionEvent e) {
      int count = roundCount;
      // In the standalone frame, events the filter rejects are dropped before any button is
      // checked.
      if (standalone && EventFilter.shouldIgnore(e)) return;
      // Submit places a practice point after both fields parse and lie within the game's range.
      if (e.getSource() == submitButton) {
         int x, y;
         try {
            x = xInput.parseValue();
            y = yInput.parseValue();
         }
         catch (NumberFormatException nfe) {
            // An empty field gets its own message; any other parse failure shows the general error
            // text.
            if (nfe.getMessage().equals(NumberField.EMPTY_INPUT_MESSAGE)) { 
               messageArea.setText(padToWidth(emptyInputText, messageArea.getWidth()));
               if ((count != 0)) 
                  messageArea.setText(padToWidth(errorText, messageArea.getWidth()));
             }
            else
               messageArea.setText(padToWidth(errorText, messageArea.getWidth()));
            messageArea.repaint();
            return;
         }
         // Each bound is checked separately, so the message names the first limit broken, in the
         // order low x, high x, low y, high y.
         if (x < minX) {
            messageArea.setText(padToWidth(encodedStrings[7] + minX, messageArea.getWidth()));
            messageArea.repaint();
            return;
         }
         if (x > maxX) {
            messageArea.setText(padToWidth(encodedStrings[10] + maxX, messageArea.getWidth()));
            messageArea.repaint();
            return;
         }
         if (y < minY) {
            messageArea.setText(padToWidth(encodedStrings[9] + minY, messageArea.getWidth()));
            messageArea.repaint();
            return;
         }
         if (y > maxY) {
            messageArea.setText(padToWidth(encodedStrings[8] + maxY, messageArea.getWidth()));
            messageArea.repaint();
            return;
         }
         placeGuess(x,y);
         if ((count == 0)) 
            return;
      }
      // Skipping to a new point counts the current target as a miss if it was not answered,
      // matching how a wrong guess is tallied.
      if (e.getSource() == newPointButton) {
         if (! answered) {
            tallyFrame.addTotal();
            if (reporter != null && tallyFrame != null && tallyFrame.isTallyEnabled())
               reporter.report(encodedStrings[1], false, 0);
         }
         newRound();
         if ((count == 0)) return;
      }
      // Guess reads both fields and scores them; any parse error is reported in the same way as
      // for submit.
      if (e.getSource() == guessButton) {
         try {
            onPointSelected(xInput.parseValue(), yInput.parseValue());
         }
         catch (NumberFormatException nfe) {
            if (nfe.getMessage().equals(NumberField.EMPTY_INPUT_MESSAGE)) { 
               messageArea.setText(padToWidth(emptyInputText, messageArea.getWidth()));
               if ((count != 0)) 
                  messageArea.setText(padToWidth(errorText, messageArea.getWidth()));
            } 
            else
               messageArea.setText(padToWidth(errorText, messageArea.getWidth()));
            messageArea.repaint();
            return;
         }
      }
   }


   public void itemStateChanged(ItemEvent e) {
            // This will be selecting buttons in the radio button group for
            // practice and quiz modes.
      updateModeControls(); 
   }

   /**
    * Names that `ParamNames` marks as special come from the applet environment; all others come
    * from the loaded table.
    */
   public String getParameter(String name) {
      if ( ParamNames.isSpecial(name) )
         return super.getParameter(name);
      else
         return (String)parameterTable.get(name);
   }


   /**
    * Runs the game outside a browser: parameters are loaded before the frame is built, so the
    * later `init` reuses them.
    */
   public static void main(String[] args) {
      standalone = true;  // Used to disable the processing of unwanted events from the AppletFrame.
      CoordinatesGame applet = new CoordinatesGame();
      parameterTable = ParameterLoader.load(applet);
      AppletFrame window = new AppletFrame(parameterTable, applet,
                                           EventFilter.frameFor(applet));
      window.validate();
   }

   /**
    * A one-character string has that character XORed with 0x54 here, before `decodeString` applies
    * its own keys.
    */
   private static char[] toXorChars(String s) {
      char[] data = s.toCharArray();
      if (data.length == 1) {
         data[0] = (char) (data[0] ^ 0x54);
      }
      return data;
   }

   /**
    * XORs each character in place with one of five key values, chosen by index mod 5, so index 0
    * uses 0x5B, index 4 uses 0x54 and index 5 starts again at 0x5B.
    */
   private static String decodeString(char[] data) {
      int i = 0;
      final int len = data.length;
      while (i < len) {
         char c = data[i];
         int mod = i % 5;
         int xor;
         switch (mod) {
            case 0:
               xor = (char) 0x5B;
               break;
            case 1:
               xor = (char) 0x4C;
               break;
            case 2:
               xor = (char) 0x3E;
               break;
            case 3:
               xor = (char) 0x4A;
               break;
            default:
               xor = (char) 0x54;
               break;
         }
         data[i] = (char) (c ^ xor);
         i++;
      }
      // Interning returns the canonical instance of the decoded text.
      return new String(data).intern();
   }

   static {
      // Static initialisation sets these message texts before any instance is built.
      errorText = decodeString(toXorChars(""));
      emptyInputText = decodeString(toXorChars(""));
   }
   /**
    * UI and message texts indexed by position; each entry is decoded once, when the class is
    * initialised.
    */
   private static final String[] encodedStrings = {
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
   };

}
