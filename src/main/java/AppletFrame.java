/*
 * Runs an applet in its own window in place of a browser: the frame is the applet's stub, answers
 * parameter lookups from its table, and holds the applet in the centre. The constructor keeps the
 * applet's order of calls, setStub, init, start, and only then shows the window; closing it runs
 * stop, destroy and System.exit.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Hashtable;

/**
 * The window that runs an applet as a program.  It is the applet's stub,
 * so the applet reads its parameters from the table through it.  Closing
 * the window stops the applet and ends the program.
 */
public class AppletFrame extends Frame implements AppletStub {

   private Hashtable parameters;
   private Applet applet;
   /**
    * isActive reads this: false during init, true from just before start, and false again once
    * closing begins.
    */
   private boolean active = false;

   public AppletFrame(Hashtable parameters, Applet applet, String title) {
      super(title);
      this.parameters = parameters;
      this.applet = applet;
      applet.setStub(this);
      setLayout(new BorderLayout());
      add(applet, BorderLayout.CENTER);
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            active = false;
            AppletFrame.this.applet.stop();
            AppletFrame.this.applet.destroy();
            dispose();
            System.exit(0);
         }
      });
      // Packing before init makes the window displayable, so init can already create images; the
      // second pack sizes the window to whatever init and start added.
      pack();
      applet.init();
      active = true;
      applet.start();
      pack();
      setVisible(true);
   }

   public boolean isActive() {
      return active;
   }

   public URL getDocumentBase() {
      // There is no HTML page, so the document base is the class location.
      return getCodeBase();
   }

   public URL getCodeBase() {
      return applet.getClass().getProtectionDomain().getCodeSource().getLocation();
   }

   public String getParameter(String name) {
      return (parameters == null || name == null) ? null : (String) parameters.get(name);
   }

   public AppletContext getAppletContext() {
      return null;  // No browser holds this applet.
   }

   public void appletResize(int width, int height) {
      applet.setSize(width, height);
      pack();
   }
}
