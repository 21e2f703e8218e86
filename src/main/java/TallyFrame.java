import java.applet.Applet;
import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TallyFrame extends Frame implements ActionListener {
   //  Things which are used to generate totals, both by rows and
   //  over the entire set of data for which the number of hits is
   //  being computed.
   protected String headerText = null;
   protected String footerText = null;
   protected String rowNames[];
   protected int hits[], totals[];
   protected int secondHits[], secondTotals[];
   protected int grandHits, grandTotals;
   protected int grandSecondHits, grandSecondTotals;
   protected boolean showSummary = true;
   
   //  GUI portions of the TallyFrame.
   protected LabeledField[] hitFields;
   protected LabeledField[] totalFields;
   protected LabeledField[] percentFields;
   protected LabeledField[] secondHitFields;
   protected LabeledField[] secondTotalFields;
   protected LabeledField[] secondPercentFields;
   protected LabeledField summaryHitField;
   protected LabeledField summaryTotalField;
   protected LabeledField summaryPercentField;

   protected LabeledField secondSummaryHitField;
   protected LabeledField secondSummaryTotalField;
   protected LabeledField secondSummaryPercentField;
   
   //  From here on, the objects are specific to this frame.
   protected Button resetButton;
   protected Button closeButton;
   protected boolean initialized = false;
   protected boolean hasApplet = false;
   public Applet applet;
   protected ActionListener listener;

   int valueWidth = 200;
   int labelWidth = 200;
   int totalWidth = 200;

   public static final String captions[] = {
       decodeString(decodeChars("")),
       decodeString(decodeChars("")),
       decodeString(decodeChars(""))};

   boolean hasSecondary = false;   

   protected boolean enabled = true;

   private static final String labels[] = {
       decodeString(decodeChars("")), decodeString(decodeChars("")),
       decodeString(decodeChars("")), decodeString(decodeChars("")),
       decodeString(decodeChars("")), decodeString(decodeChars("")),
       decodeString(decodeChars("")), decodeString(decodeChars("")),
       decodeString(decodeChars("")), decodeString(decodeChars("")),
       decodeString(decodeChars("")), decodeString(decodeChars("")),
       decodeString(decodeChars(""))};

   /**
    * The TallyFrame is used to tally a set of hits and totals
    * associated with row names.
    * For each row, and optionally for a summary of all of the rows, the
    * hit and total counts are shown together with the percentage of hits.
    * @param rowNames An array of String variables representing 
    * 	categories for which the hits, totals, and percentages will be
    *   calculated.
    * @param title The string appearing in the title bar for this frame.
    * @param showSummary A boolean for whether a summary row should be displayed.
    * @param applet The applet calling this application (may be null).  The
    *   close button hides the frame only if an applet is given.
    * @param listener An ActionListener kept by this frame (may be null).
    */
   public TallyFrame(String rowNames[], String title, boolean showSummary,
         Applet applet, ActionListener listener) {
         
      this(null, null, rowNames, title, showSummary, applet, listener, 200, 200);
   }
   
   public TallyFrame(String header, String footer, String rowNames[], 
         String title, boolean showSummary, Applet applet, 
         ActionListener listener, int labelWidth,
         int totalWidth) {
      
      super();
      
      hasSecondary = false;
      if(header != null)
         hasSecondary = true;
      this.headerText = header;
      this.footerText = footer;
      this.labelWidth = labelWidth;
      this.totalWidth = totalWidth;
      setTitle(title);
         
      this.rowNames = new String[rowNames.length];
      for(int i = 0; i < rowNames.length; i++)
         this.rowNames[i] = rowNames[i];
      this.showSummary = showSummary;
      hits = new int[rowNames.length];
      totals = new int[rowNames.length];
      for(int i = 0; i < totals.length; i++)
         totals[i] = 0;
      grandHits = 0;
      grandTotals = 0;
      
      if(hasSecondary) {
         secondHits = new int[rowNames.length];
         secondTotals = new int[rowNames.length];
         for(int i = 0; i < secondTotals.length; i++)
            secondTotals[i] = 0;
         grandSecondHits = 0;
         grandSecondTotals = 0;
      }
      
      //  Remember the calling applet, if any.
      hasApplet = false;
      if(applet != null) {
         hasApplet = true;
         this.applet = applet;
      }
      
      //  Keep the listener, if any.
      if(listener != null)
         this.listener = listener;
      setResizable(true);
      
      //  Build this frame.
      valueWidth = 200;
      buildLayout();
      
      //  Handle the window events of this frame.
         addWindowListener(new TallyWindowAdapter(this));
            
   }
      
   public void increment() {
   
      //  If this frame is off limits, then forget it.
      if(!enabled) return;
      
      for(int i = 0; i < hits.length; i++) {
      
         hits[i]++;
         totals[i]++;
         grandHits++;
         grandTotals++;
         
         if(hasSecondary) {
            secondHits[i]++;
            secondTotals[i]++;
            grandSecondHits++;
            grandSecondTotals++;
         }
      }
      
      //  Update the display to match what the new values are.
      if(isShowing())
         refresh();
   }

   public void addTotal() {
   
      //  If this frame is off limits, then forget it.
      if(!enabled) return;
      
      for(int i = 0; i < hits.length; i++) {
         totals[i]++;
         grandTotals++;
         
         if(hasSecondary) {
            secondTotals[i]++;
            grandSecondTotals++;
         }
      }
      
      //  Update the display to match what the new values are.
      if(isShowing())
         refresh();
   }
   
   public void reset() {
   
      //  Clear the data to a state of 0 hits and 0 trials.
      for(int i = 0; i < hits.length; i++) {
         hits[i] = 0;
         totals[i] = 0;
         
         if(hasSecondary) {
            secondHits[i] = 0;
            secondTotals[i] = 0;
         }
      }
      grandHits = 0;
      grandTotals = 0;
      
      if(hasSecondary) {
         grandSecondHits = 0;
         grandSecondTotals = 0;
      }
      
      //  Show the cleared values.
      refresh();
   }
   
   /*
    * Sets the values of the data fields to match the data arrays.  This 
    * function is used when either the data or the panes have changed and the
    * display needs to reflect the new state of affairs.
    */
   protected void refresh() {

      //  First refresh the data in the panes.
      for(int i = 0; i < rowNames.length; i++) {
      
         totalFields[i].setText("" +  hits[i] + labels[10] +
               totals[i]);

         int percent = 0;
         if(totals[i] != 0)
            percent = (int) Math.round(((double) hits[i]) / totals[i]*100);
         percentFields[i].setText("" + percent);
         
         //  If there are two displays for this data, you have to
         //  refresh both.
         if(hasSecondary) {
            secondTotalFields[i].setText("" + 
                  secondHits[i] + labels[10] +
                  secondTotals[i]);
            percent = 0;
            if(secondTotals[i] != 0)
               percent = (int) Math.round((
                  (double) secondHits[i]) / secondTotals[i]*100);
            secondPercentFields[i].setText("" + percent);
         }
      }
      
      //  Refresh the summary row.
      //  IF THE THING HAS SUMMARY STATS AT ALL!!!
      if(showSummary) {
         if(summaryTotalField != null)
            summaryTotalField.setText("" + 
                       grandHits + labels[10] +
                       grandTotals);
         if(summaryPercentField != null) {
            int percent = 0;
            if(grandTotals != 0)
               percent = (int) Math.round(((double) grandHits) / grandTotals*100);
            summaryPercentField.setText("" + percent);
         }
            
         //  Do the same for the secondary summary row.
         if(hasSecondary) {
            if(secondSummaryTotalField != null)
               secondSummaryTotalField.setText(
                   "" + grandSecondHits + labels[10] +
                  grandSecondTotals);
            if(secondSummaryPercentField != null) {
               int percent = 0;
               if(grandSecondTotals != 0)
                  percent = (int) Math.round(((double) grandSecondHits) / grandSecondTotals*100);
               secondSummaryPercentField.setText("" + percent);
            }
         }
      }

      validate();
      pack();
   }

   /*
    * This function constructs a layered set of Panels and
	* adds them to the Frame to make the display.  Its
	* byproduct is to initialize all the GUI elements.
    */
   protected void buildLayout() {
   
      //  The main layout manager for the frame is the
      //  CenteredLayout.
      setLayout(new CenteredLayout(labels[1]));
      
      //  Create the field arrays.
      hitFields = new LabeledField[rowNames.length];
      totalFields = new LabeledField[rowNames.length];
      percentFields = new LabeledField[rowNames.length];

      //  The header row is required only if there are
      //  two different numbers being presented.
	  int rowCount = 0;
      if(hasSecondary) {
	     rowCount += addRows(addPairRows());
      } else
	     rowCount += addSingleRows();
      
      //  Make up the Buttons which control the frame.
      resetButton = new Button(labels[0]);
      resetButton.addActionListener(this);
      Panel buttonPanel = new Panel(new RowLayout(labels[1]));
      buttonPanel.add(labels[2], resetButton);
      closeButton = new Button(labels[3]);
      closeButton.addActionListener(this);
      buttonPanel.add(labels[2], closeButton);
      add(labels[2], buttonPanel);

      validate();
      pack();
   }
   
   protected int addSingleRows() {
   //  There's only one set of data being displayed, 
      //  so the display is set up for that.
	  	  
		int rowcount = 0;
	    
		//  Only go for the Summary row if there's more than one of 
		//  anything to track.
		boolean summaryRow = (rowNames.length > 1) && showSummary;
		
		Panel allRows = new Panel(
			new FlexGridLayout(rowNames.length, 3));
      for(int i = 0; i < rowNames.length; i++) {
         hitFields[i] = new LabeledField(
               rowNames[i], valueWidth,
               30, 0);
         totalFields[i] = new LabeledField(
               labels[9], 101,
                  30, 1);
         percentFields[i] = new LabeledField(
               labels[6], 51, 
                  30, 1);
         allRows.add(labels[5], hitFields[i]);
         allRows.add(labels[2], totalFields[i]);
         allRows.add(labels[8], percentFields[i]);
      }
      rowcount += rowNames.length;
	  add(labels[4], allRows);	    
      if(summaryRow) {
         add(labels[4], new Separator());
         
         //  Make up the summary row at the bottom.
         summaryHitField = new LabeledField(
               labels[11], valueWidth, 30,
                  0);
         summaryTotalField = new LabeledField(
               labels[9], 101, 
                  30, 1);
         summaryPercentField = new LabeledField(
               labels[6], 51, 30, 1);
               
		 rowcount++;
         //  The summary row is a grid.
         Panel summaryPanel = new Panel(
                      new FlexGridLayout(1, 3));
         summaryPanel.add(labels[5], summaryHitField);
         summaryPanel.add(labels[2], summaryTotalField);
         summaryPanel.add(labels[8], summaryPercentField);
         add(labels[4], summaryPanel);
         rowcount++;
      }
	  return rowcount;
   }

   protected int addPairRows() {
   	  
      //  Add the header for the two sets of fields.
		add(labels[5], new LabeledField(headerText,
                 20+valueWidth+101+51, 30,
                  0));
	  int rowcount = 0;
               
      //  Create the field arrays.
      secondHitFields = new LabeledField[rowNames.length];
      secondTotalFields = new LabeledField[rowNames.length];
      secondPercentFields = new LabeledField[rowNames.length];

      Panel allRows = new Panel(
                  new FlexGridLayout(rowNames.length, 4));
      for(int i = 0; i < rowNames.length; i++) {
         secondHitFields[i] = new LabeledField(
               rowNames[i], valueWidth,
               30, 0);
         secondTotalFields[i] = new LabeledField(
               labels[9], 101,
                  30, 1);
         secondPercentFields[i] = new LabeledField(
               labels[6], 51, 
                  30, 1);
         allRows.add(labels[5], new LabeledField(
               "", 20, 30, 2));
         allRows.add(labels[5], secondHitFields[i]);
         allRows.add(labels[2], secondTotalFields[i]);
         allRows.add(labels[8], secondPercentFields[i]);
      }
      rowcount += rowNames.length;
	  add(labels[4], allRows);	    
      if(rowNames.length > 1 && showSummary) {
	     add(labels[4], new Separator());
         
		 rowcount++;
		 
         //  Make up the summary row at the bottom.
         secondSummaryHitField = new LabeledField(
               labels[7], 20+valueWidth, 
                  30, 0);
         secondSummaryTotalField =
               new LabeledField(labels[9], 101, 30,
                  1);
         secondSummaryPercentField =
               new LabeledField(labels[6], 51, 30,
                  1);
               
         //  The summary row is a grid.
         Panel summaryPanel = new Panel(
                      new RowLayout(labels[1]));
         summaryPanel.add(labels[5], secondSummaryHitField);
         summaryPanel.add(labels[2], secondSummaryTotalField);
         summaryPanel.add(labels[8], secondSummaryPercentField);
         add(labels[4], summaryPanel);
      }
		rowcount += 2;
		return rowcount;
   }
   
   protected int addRows(int rowcount) {

      //  Add the footer for the two sets of fields.
	  add(labels[5], new LabeledField(footerText,
                 20+valueWidth+101+51, 30,
                  0));
   	  rowcount++;
               
      //  Create the field arrays.
      hitFields = new LabeledField[rowNames.length];
      totalFields = new LabeledField[rowNames.length];
      percentFields = new LabeledField[rowNames.length];

      Panel allRows = new Panel(
                  new FlexGridLayout(rowNames.length, 4));
      for(int i = 0; i < rowNames.length; i++) {
         hitFields[i] = new LabeledField(
               rowNames[i], valueWidth,
               30, 0);
         totalFields[i] = new LabeledField(
               labels[9], 101,
                  30, 1);
         percentFields[i] = new LabeledField(
               labels[6], 51, 
                  30, 1);
         allRows.add(labels[5], new LabeledField(
               "", 20, 30, 2));
         allRows.add(labels[5], hitFields[i]);
         allRows.add(labels[2], totalFields[i]);
         allRows.add(labels[8], percentFields[i]);
      }
      rowcount += rowNames.length;
	  add(labels[4], allRows);	    
      if(rowNames.length > 1 && showSummary) {
	     add(labels[4], new Separator());
         
         //  Make up the summary row at the bottom.
         summaryHitField = new LabeledField(
               labels[7], 20+valueWidth, 
                  30, 0);
         summaryTotalField =
               new LabeledField(labels[9], 101, 30,
                  1);
         summaryPercentField =
               new LabeledField(labels[6], 51, 30,
                  1);
               
         //  The summary row is a grid.
         Panel summaryPanel = new Panel(
                      new RowLayout(labels[1]));
         summaryPanel.add(labels[5], summaryHitField);
         summaryPanel.add(labels[2], summaryTotalField);
         summaryPanel.add(labels[8], summaryPercentField);
         add(labels[4], summaryPanel);

		 rowcount++;
      }
		rowcount++;
   	  return rowcount;
   }

   /*
    * This is the event handler for this frame - if it
    * does anything at all.
    */
   public void actionPerformed(ActionEvent ae) {
   
      if(ae.getSource() == resetButton) {
         reset();
         return;
      }
      
      if(ae.getSource() == closeButton && applet != null) {
         //  Hide the frame.
         setVisible(false);
         return;
      }
   }
   
   /* 
    * Override this Frame's method of the same name in order to ensure
	* the display is refreshed with the necessary data.
    */
   public void setVisible(boolean b) {
   
      if(b && (isShowing() || isVisible()))
         setVisible(false);
         
      //  Make the summary fields bold, once.  The summary fields
      //  exist only if there's a summary row at all.
      if(!initialized && summaryHitField != null) {
         Font f = new Font(labels[12], Font.BOLD, 12);
		 
		 //  There's a summary row if there's a primary summary field.
         summaryHitField.setLabelFont(f);
         summaryTotalField.setLabelFont(f);
         summaryPercentField.setLabelFont(f);
         
		 //  There are two summary rows if there are
		 //  two data categories being measured.
         if(hasSecondary && secondSummaryHitField != null) {
               
            secondSummaryHitField.setLabelFont(f);
            secondSummaryTotalField.setLabelFont(f);
            secondSummaryPercentField.setLabelFont(f);
         }
             
         initialized = true;
      }
      
      super.setVisible(b);
      validate();
      pack();
      refresh();
   }

   public boolean isTallyEnabled() {
      return enabled;
   }
   
   public void setTallyEnabled(boolean state) {
      enabled = state;
   }


    private static char[] decodeChars(String source) {
        char[] target = source.toCharArray();
        if (target.length == 1) {
            target[0] ^= 0x78;
        }
        return target;
    }


    private static String decodeString(char[] source) {
        char[] target = source;
        for (int i = 0, length = target.length; i < length; i++) {
            char ch = target[i];
            switch (i % 5) {
                case 0 :
                    ch ^= 90;
                    break;
                case 1 :
                    ch ^= 14;
                    break;
                case 2 :
                    ch ^= 30;
                    break;
                case 3 :
                    ch ^= 125;
                    break;
                default :
                    ch ^= 120;
                    break;
            }
            target[i] = ch;
        }

        return new String(target).intern();
    }
}
