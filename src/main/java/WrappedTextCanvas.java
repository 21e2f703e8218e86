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
    public static int charWidth = 6;
    private static final String[] strings = {
        "",
        "",
        "",
        "",
        "",
        ""
    };

    public WrappedTextCanvas(String s, int i, int j) {
        bold = false;
        fontSize = 12;
        pending = new Vector();
        text = convertNewlines(s, 0);
        upheight = 0;
        baseOffset = -3;
        textcolor = Color.black;
        backgroundColor = Color.white;
        setSize(i, j);
        alignment = -1;
    }

    public void setBounds(int i, int j, int k, int l) {
        super.setBounds(i, j, k, l);
        if(k != 0 && l != 0) {
            buffer = createImage(k, l);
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
        FontMetrics fontmetrics = prepareFontMetrics();
        bufferGraphics.setColor(textcolor);
        if(explicitLines) {
            drawLines(fontmetrics);
            return;
        }
        Vector vector = new Vector();
        String s = new String("");
        StringTokenizer stringtokenizer = new StringTokenizer(text, " ", false);
        int i = -3;
        // wrap words into lines that fit the canvas width
        do {
            if (!stringtokenizer.hasMoreTokens())
                break;
            String s2 = stringtokenizer.nextToken();
            if(s2.equals(strings[0])) {
                TextLine tline = new TextLine(s, i);
                vector.addElement(tline);
                i = tline.getEndMode();
                s = new String("");
                if (!flag)
                    continue;
            }
            if((new StringBuffer()).append(s).append(s2).append(" ").toString().length() * charWidth >= getSize().width) {
                TextLine textline = new TextLine(s, i);
                vector.addElement(textline);
                i = textline.getEndMode();
                s = new String((new StringBuffer()).append("").append(s2).append(" ").toString());
                if (!flag)
                    continue;
            }
            s = (new StringBuffer()).append(s).append(s2).append(" ").toString();
            if (flag)
                break;
        } while(true);
        if (!s.equals(""))
            vector.addElement(new TextLine(s, i));
        int j = vector.size();
        int i1 = fontmetrics.getHeight();
        int j1 = 1;
        for (int k = 0; k < j; k++) {
            TextLine textline1 = (TextLine) vector.elementAt(k);
            CharOffset[] achartoffsets = textline1.getChars();
            int k1 = 1;
            if (alignment != -1) {
                if (alignment == -2)
                    k1 = (getSize().width - achartoffsets.length * charWidth) / 2;
                if (alignment == -3)
                    k1 = getSize().width - achartoffsets.length * charWidth;
            }
            for (int l = 0; l < achartoffsets.length; l++) {
                i1 = fontmetrics.getHeight() + k * 25;
                Font font = bufferGraphics.getFont();
                CharOffset chartoffset = achartoffsets[l];
                // -1 lowers the character, -2 raises it
                if (chartoffset.offset == -1) {
                    bufferGraphics.setFont(new Font(font.getName(), bold ? Font.BOLD : font.getStyle(), font.getSize() - 3));
                    i1 = fontmetrics.getHeight() + k * 25 + fontmetrics.getMaxDescent();
                }
                if (chartoffset.offset == -2) {
                    bufferGraphics.setFont(new Font(font.getName(), bold ? Font.BOLD : font.getStyle(), font.getSize() - 3));
                    int ci = fontmetrics.getAscent() / 2 - charAdvance(chartoffset.ch, fontmetrics);
                    i1 = fontmetrics.getHeight() + k * 25 - ci;
                }
                if ((chartoffset.offset != -2 && chartoffset.offset != -1) || flag) {
                    bufferGraphics.setFont(new Font(font.getName(), bold ? Font.BOLD : font.getStyle(), font.getSize()));
                }
                bufferGraphics.drawString((new StringBuffer()).append("").append(chartoffset.ch).toString(), k1, i1 + upheight);
                k1 += charWidth;
                bufferGraphics.setFont(font);
                if (flag)
                    break;
            }
            j1 = 1;
            if (flag)
                break;
        }
        repaint();
    }

    private void drawLines(FontMetrics fontmetrics) {
        boolean flag = Config.flag;
        if(debug)
            System.out.println((new StringBuffer()).append(strings[1]).append(text).toString());
        Vector vector = new Vector();
        int i = -3;
        if(singleLine) {
            vector.addElement(new TextLine(text, i));
        }
        if(!singleLine || flag) {
            for(StringTokenizer stringtokenizer = new StringTokenizer(text, strings[0]); stringtokenizer.hasMoreTokens();) {
                String s2 = stringtokenizer.nextToken();
                if(debug)
                    System.out.println((new StringBuffer()).append(strings[2]).append(s2).toString());
                TextLine textline = new TextLine(s2, i);
                vector.addElement(textline);
                i = textline.getEndMode();
                if (flag)
                    break;
            }

        }
        int j = vector.size();
        if(debug)
            System.out.println((new StringBuffer()).append(strings[3]).append(j).toString());
        int i1 = fontmetrics.getHeight();
        boolean flag1 = true;
        int j1 = 0;
        do {
            if (j1 >= j)
                break;
            int l1 = fontSize;
            fontmetrics = prepareFontMetrics();
            TextLine textline1 = (TextLine)vector.elementAt(j1);
            CharOffset[] achartoffsets = textline1.getChars();
            // shrink the font when the second line is too wide
            if(j1 == 1 && achartoffsets.length * charWidth > getSize().width) {
                if (fontSize == 16) {
                    setFontSize(12, false);
                    prepareFontMetrics();
                }
                if (fontSize == 20) {
                    setFontSize(16, false);
                    if (achartoffsets.length * charWidth > getSize().width)
                        setFontSize(12, false);
                }
                fontmetrics = prepareFontMetrics();
            }
            int k1 = 1;
            if (alignment != -1) {
                if (alignment == -2)
                    k1 = (getSize().width - achartoffsets.length * charWidth) / 2;
                if (alignment == -3)
                    k1 = getSize().width - achartoffsets.length * charWidth;
            }
            for (int l = 0; l < achartoffsets.length; l++) {
                i1 = fontmetrics.getHeight() + j1 * 25;
                Font font = bufferGraphics.getFont();
                CharOffset chartoffset = achartoffsets[l];
                if (chartoffset.offset == -1) {
                    bufferGraphics.setFont(new Font(font.getName(), font.getStyle(), font.getSize() - 3));
                    i1 = fontmetrics.getHeight() + j1 * 25 + fontmetrics.getMaxDescent();
                }
                if (chartoffset.offset == -2) {
                    bufferGraphics.setFont(new Font(font.getName(), font.getStyle(), font.getSize() - 3));
                    int ci = fontmetrics.getAscent() / 2 - charAdvance(chartoffset.ch, fontmetrics);
                    i1 = fontmetrics.getHeight() + j1 * 25 - ci;
                }
                bufferGraphics.drawString((new StringBuffer()).append("").append(chartoffset.ch).toString(), k1, i1 + upheight);
                k1 += charWidth;
                bufferGraphics.setFont(font);
                if(flag)
                    break;
            }
            flag1 = true;
            setFontSize(l1, false);
            j1++;
        } while(!flag);
        repaint();
    }

    private int charAdvance(char c, FontMetrics fm) {
        int ci = 0;
        if (c == '-')
            ci = fm.getAscent() / 4;
        if (CharUtil.isWide(c))
            ci = 2;
        return ci;
    }

    private FontMetrics prepareFontMetrics() {
        charWidth = fontSize / 2;
        font = new Font(strings[4], bold ? Font.BOLD : Font.PLAIN, fontSize);
        bufferGraphics.setFont(font);
        FontMetrics fontmetrics = bufferGraphics.getFontMetrics();
        return fontmetrics;
    }

    public void setFontSize(int i, boolean flag) {
        fontSize = i;
        charWidth = i / 2;
        if(flag)
            redraw();
    }

    protected static String convertNewlines(String s, int i) {
        boolean flag = Config.flag;
        String s1 = "";
        int j = 0;
        do {
            if (j >= s.length())
                break;
            char c = s.charAt(j);
            if (c == '\n') {
                s1 = (new StringBuffer()).append(s1).append(strings[5]).toString();
                i++;
            }
            if (c != '\n' || flag)
                s1 = (new StringBuffer()).append(s1).append(c).toString();
            if (flag)
                break;
            j++;
        } while(true);
        return s1;
    }
}
