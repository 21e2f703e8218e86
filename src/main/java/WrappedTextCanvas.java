/*
 * Draws text into an off-screen image the size of the canvas and copies that image to the screen
 * when painting. setBounds creates the image and its Graphics, then redraw clears it and lays out
 * lines: either by wrapping space-separated words to the width, or through drawLines when
 * explicitLines is set. Each character is drawn at a fixed step of charWidth, and characters
 * marked -1 or -2 are drawn smaller and lowered or raised. When Config.flag is set, the loops in
 * redraw, drawLines and convertNewlines stop after their first pass.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.StringTokenizer;
import java.util.Vector;

public class WrappedTextCanvas extends Canvas {
    private String text;
    private int upheight;
    private int baseOffset;
    private Color textcolor;
    private boolean bold;
    Font font;
    int fontSize;
    private Color backgroundColor = Color.white;
    Graphics bufferGraphics = null;
    Image buffer = null;
    private Vector pending;
    private boolean explicitLines = false;
    private boolean debug = false;
    private boolean singleLine = false;
    // -1 left, -2 centred, -3 right aligned
    private int alignment = -1;
    /**
     * This value is shared by all instances, and prepareFontMetrics or setFontSize on any canvas
     * overwrites it; wrapping and alignment treat it as every character's width.
     */
    public static int charWidth = 6;
    private static final String[] strings = {
        "",
        "",
        "",
        "",
        "",
        ""
    };

    public WrappedTextCanvas(String text, int width, int height) {
        bold = false;
        fontSize = 12;
        pending = new Vector();
        this.text = convertNewlines(text, 0);
        upheight = 0;
        baseOffset = -3;
        textcolor = Color.black;
        backgroundColor = Color.white;
        // The text is set before this call because setSize goes through setBounds, which may
        // redraw at once.
        setSize(width, height);
        alignment = -1;
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // The buffer is rebuilt only for a nonzero size; createImage can return null while the
        // canvas isn't displayable, and then no new Graphics is made.
        if(width != 0 && height != 0) {
            buffer = createImage(width, height);
            if (buffer != null) {
                if (bufferGraphics != null)
                    bufferGraphics.dispose();
                bufferGraphics = buffer.getGraphics();
            }
            if (bufferGraphics != null) {
                redraw();
                repaint();
            }
        }
    }

    /**
     * Canvas.update would first clear to the background, so painting the finished buffer directly
     * avoids that flicker.
     */
    public void update(Graphics graphics) {
        paint(graphics);
    }

    public void paint(Graphics graphics) {
        if(buffer != null)
            graphics.drawImage(buffer, 0, 0, this);
    }

    public void redraw() { 
        boolean flag = Config.flag;
        if (bufferGraphics == null)
            return;
        if (backgroundColor == null)
            backgroundColor = Color.white;
        bufferGraphics.setColor(backgroundColor);
        bufferGraphics.fillRect(0, 0, getSize().width, getSize().height);
        if(debug) {
            bufferGraphics.setColor(Color.red);
            bufferGraphics.drawRect(1, 1, getSize().width - 2, getSize().height - 2);
        }
        FontMetrics fontMetrics = prepareFontMetrics();
        bufferGraphics.setColor(textcolor);
        if(explicitLines) {
            drawLines(fontMetrics);
            return;
        }
        Vector lines = new Vector();
        String line = "";
        StringTokenizer words = new StringTokenizer(text, " ", false);
        // Lines start in mode -3, and each TextLine's end mode seeds the next line.
        int mode = -3;
        // wrap words into lines that fit the canvas width
        do {
            if (!words.hasMoreTokens())
                break;
            String word = words.nextToken();
            // A word equal to the separator token ends the current line, even an empty one, and
            // without the flag it is not added to the text.
            if(word.equals(strings[0])) {
                TextLine textLine = new TextLine(line, mode);
                lines.addElement(textLine);
                mode = textLine.getEndMode();
                line = "";
                if (!flag)
                    continue;
            }
            // The test counts the characters of the candidate line, including its trailing space,
            // times charWidth: at width 120 and charWidth 6, reaching 20 characters emits the
            // current line and starts the next one with this word. A word that alone reaches the
            // width still emits the current line first, possibly empty.
            if((line + word + " ").length() * charWidth >= getSize().width) {
                TextLine textLine = new TextLine(line, mode);
                lines.addElement(textLine);
                mode = textLine.getEndMode();
                line = word + " ";
                if (!flag)
                    continue;
            }
            line = line + word + " ";
            if (flag)
                break;
        } while(true);
        if (!line.equals(""))
            lines.addElement(new TextLine(line, mode));
        int lineCount = lines.size();
        int y = fontMetrics.getHeight();
        for (int k = 0; k < lineCount; k++) {
            TextLine textLine = (TextLine) lines.elementAt(k);
            CharOffset[] chars = textLine.getChars();
            int x = 1;
            // Positions use the fixed width: at width 120, 10 characters of 6 pixels start at 30
            // when centred or 60 when right aligned, and a line wider than the canvas gets a
            // negative x.
            if (alignment != -1) {
                if (alignment == -2)
                    x = (getSize().width - chars.length * charWidth) / 2;
                if (alignment == -3)
                    x = getSize().width - chars.length * charWidth;
            }
            for (int l = 0; l < chars.length; l++) {
                // Lines sit 25 pixels apart whatever the font size, so with height 15 the third
                // line (k = 2) has its baseline at 65.
                y = fontMetrics.getHeight() + k * 25;
                // Saving and restoring the font around each character keeps a smaller shifted font
                // from carrying on to the next one.
                Font font = bufferGraphics.getFont();
                CharOffset charOffset = chars[l];
                // -1 lowers the character, -2 raises it
                if (charOffset.offset == -1) {
                    // Lowered characters use a font 3 points smaller and drop the baseline by the
                    // maximum descent.
                    bufferGraphics.setFont(new Font(font.getName(), bold ? Font.BOLD : font.getStyle(), font.getSize() - 3));
                    y = fontMetrics.getHeight() + k * 25 + fontMetrics.getMaxDescent();
                }
                if (charOffset.offset == -2) {
                    bufferGraphics.setFont(new Font(font.getName(), bold ? Font.BOLD : font.getStyle(), font.getSize() - 3));
                    // With ascent 12, a raised '-' rises 6 - 3 = 3 pixels, a character accepted by
                    // CharUtil.isWide rises 6 - 2 = 4, and others rise 6.
                    int rise = fontMetrics.getAscent() / 2 - charAdvance(charOffset.ch, fontMetrics);
                    y = fontMetrics.getHeight() + k * 25 - rise;
                }
                if ((charOffset.offset != -2 && charOffset.offset != -1) || flag) {
                    bufferGraphics.setFont(new Font(font.getName(), bold ? Font.BOLD : font.getStyle(), font.getSize()));
                }
                bufferGraphics.drawString("" + charOffset.ch, x, y + upheight);
                // The advance is the fixed charWidth rather than the glyph's real width, which
                // keeps it consistent with the alignment arithmetic.
                x += charWidth;
                bufferGraphics.setFont(font);
                if (flag)
                    break;
            }
            if (flag)
                break;
        }
        repaint();
    }

    private void drawLines(FontMetrics fontMetrics) {
        boolean flag = Config.flag;
        if(debug)
            System.out.println(strings[1] + text);
        Vector lines = new Vector();
        int mode = -3;
        if(singleLine) {
            lines.addElement(new TextLine(text, mode));
        }
        if(!singleLine || flag) {
            // StringTokenizer treats each character of the delimiter string as a separator and
            // returns no empty tokens, so consecutive separators give no blank lines.
            for(StringTokenizer tokens = new StringTokenizer(text, strings[0]); tokens.hasMoreTokens();) {
                String lineText = tokens.nextToken();
                if(debug)
                    System.out.println(strings[2] + lineText);
                TextLine textLine = new TextLine(lineText, mode);
                lines.addElement(textLine);
                mode = textLine.getEndMode();
                if (flag)
                    break;
            }

        }
        int lineCount = lines.size();
        if(debug)
            System.out.println(strings[3] + lineCount);
        int y = fontMetrics.getHeight();
        int k = 0;
        do {
            if (k >= lineCount)
                break;
            // The size is restored after each line, so a shrink affects only the second line;
            // prepareFontMetrics rebuilds the font from fontSize for every line.
            int savedFontSize = fontSize;
            fontMetrics = prepareFontMetrics();
            TextLine textLine = (TextLine)lines.elementAt(k);
            CharOffset[] chars = textLine.getChars();
            // shrink the font when the second line is too wide
            if(k == 1 && chars.length * charWidth > getSize().width) {
                if (fontSize == 16) {
                    setFontSize(12, false);
                    prepareFontMetrics();
                }
                if (fontSize == 20) {
                    setFontSize(16, false);
                    if (chars.length * charWidth > getSize().width)
                        setFontSize(12, false);
                }
                fontMetrics = prepareFontMetrics();
            }
            int x = 1;
            if (alignment != -1) {
                if (alignment == -2)
                    x = (getSize().width - chars.length * charWidth) / 2;
                if (alignment == -3)
                    x = getSize().width - chars.length * charWidth;
            }
            for (int l = 0; l < chars.length; l++) {
                y = fontMetrics.getHeight() + k * 25;
                Font font = bufferGraphics.getFont();
                CharOffset charOffset = chars[l];
                if (charOffset.offset == -1) {
                    bufferGraphics.setFont(new Font(font.getName(), font.getStyle(), font.getSize() - 3));
                    y = fontMetrics.getHeight() + k * 25 + fontMetrics.getMaxDescent();
                }
                if (charOffset.offset == -2) {
                    bufferGraphics.setFont(new Font(font.getName(), font.getStyle(), font.getSize() - 3));
                    int rise = fontMetrics.getAscent() / 2 - charAdvance(charOffset.ch, fontMetrics);
                    y = fontMetrics.getHeight() + k * 25 - rise;
                }
                bufferGraphics.drawString("" + charOffset.ch, x, y + upheight);
                x += charWidth;
                bufferGraphics.setFont(font);
                if(flag)
                    break;
            }
            setFontSize(savedFontSize, false);
            k++;
        } while(!flag);
        repaint();
    }

    /**
     * Returns how much less a raised character rises: a quarter of the ascent for '-', 2 for
     * characters CharUtil.isWide accepts (which wins over the '-' case), and 0 otherwise.
     */
    private int charAdvance(char c, FontMetrics fm) {
        int advance = 0;
        if (c == '-')
            advance = fm.getAscent() / 4;
        if (CharUtil.isWide(c))
            advance = 2;
        return advance;
    }

    /**
     * Rebuilds the font from the family in strings[4], bold and fontSize, installs it on
     * bufferGraphics, and resets charWidth to half the size (12 gives 6). bufferGraphics must be
     * non-null.
     */
    private FontMetrics prepareFontMetrics() {
        charWidth = fontSize / 2;
        font = new Font(strings[4], bold ? Font.BOLD : Font.PLAIN, fontSize);
        bufferGraphics.setFont(font);
        return bufferGraphics.getFontMetrics();
    }

    /**
     * Integer halving rounds odd sizes down, so 15 gives charWidth 7; drawLines passes false so
     * that resizing mid-draw starts no nested redraw.
     */
    public void setFontSize(int size, boolean redrawNow) {
        fontSize = size;
        charWidth = size / 2;
        if(redrawNow)
            redraw();
    }

    /**
     * Builds a new string one character at a time, putting strings[5] in place of each newline and
     * copying other characters unchanged; an empty text gives an empty result.
     */
    protected static String convertNewlines(String text, int newlines) {
        boolean flag = Config.flag;
        String result = "";
        int index = 0;
        do {
            if (index >= text.length())
                break;
            char c = text.charAt(index);
            if (c == '\n') {
                result = result + strings[5];
                newlines++;
            }
            if (c != '\n' || flag)
                result = result + c;
            if (flag)
                break;
            index++;
        } while(true);
        return result;
    }
}
