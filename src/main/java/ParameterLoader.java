/*
 * Builds an applet's parameter table from every properties resource named after its class; for
 * QuadrantTest's nested game the name is QuadrantTest$FourQuadrantGame.properties.
 * AppletFrame.getParameter accepts such a table, null included.
 */
import java.applet.Applet;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Loads an applet's parameters from the properties files named after its
 * class (CoordinatesGame.properties) on the class path.  Where several
 * stand on the class path, the one found first wins for each name it holds.
 */
public class ParameterLoader {

   /**
    * Returns the parameters as a Hashtable, or null when there are none.
    */
   public static Hashtable load(Applet applet) {
      Hashtable table = new Hashtable();
      String name = applet.getClass().getName() + ".properties";
      try {
         // getResources lists every copy on the class path, in the loader's search order.
         Enumeration urls = applet.getClass().getClassLoader().getResources(name);
         while (urls.hasMoreElements()) {
            Properties properties = new Properties();
            InputStream in = ((URL) urls.nextElement()).openStream();
            try {
               properties.load(in);
            }
            finally {
               // Closed in finally, even when load fails.
               in.close();
            }
            for (Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
               String key = (String) e.nextElement();
               if (!table.containsKey(key))
                  table.put(key, properties.getProperty(key).trim());
            }
         }
      }
      catch (IOException e) {
         // An error stops reading the remaining files, but what was read so far is kept.
         System.out.println("Cannot read " + name + ": " + e);
      }
      return table.isEmpty() ? null : table;
   }
}
