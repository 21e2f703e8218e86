/*
 * Posts one form-encoded body per quiz result to the results server over HTTP. The constructor
 * fixes where and for whom results go, and attach adds the board style. Each report call opens a
 * new connection, writes the body and reads the status; failures and non-200 answers are printed
 * and dropped, with nothing retried.
 */
import java.applet.Applet;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends quiz results to the results server at host:port/path, one HTTP POST
 * of form fields a result.  A server that can't be reached does not stop
 * the game: the failure is printed.
 */
public class Reporter {

   private String host;
   private int port;
   private String path;
   private int studentId;
   private int classId;
   private String style;

   public Reporter(String host, int port, String path, int studentId, int classId) {
      this.host = host;
      this.port = port;
      this.path = path;
      this.studentId = studentId;
      this.classId = classId;
   }

   /**
    * Ties the reporter to the game; its results are sent with the style of
    * board it plays.
    */
   public void attach(Applet applet, String style) {
      // Until this runs, style is null, which field sends as an empty value.
      this.style = style;
   }

   /**
    * Reports one result: the activity, whether it was right, and a number.
    */
   public void report(String activity, boolean correct, int value) {
      // Field names and order give, for example,
      // studentId=42&classId=7&style=&activity=&correct=false&value=0.
      String body = field(ParamNames.names[1], "" + studentId)
            + "&" + field(ParamNames.names[0], "" + classId)
            + "&" + field("style", style)
            + "&" + field("activity", activity)
            + "&" + field("correct", "" + correct)
            + "&" + field("value", "" + value);
      try {
         URL url = new URL("http", host, port, path);
         HttpURLConnection connection = (HttpURLConnection) url.openConnection();
         // Connecting and reading each wait at most 5 seconds before an IOException ends the
         // report.
         connection.setConnectTimeout(5000);
         connection.setReadTimeout(5000);
         connection.setDoOutput(true);
         connection.setRequestMethod("POST");
         connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
         OutputStream out = connection.getOutputStream();
         out.write(body.getBytes(StandardCharsets.UTF_8));
         out.close();
         int status = connection.getResponseCode();
         connection.disconnect();
         if (status != HttpURLConnection.HTTP_OK)
            System.out.println("The results server answered " + status + " to " + url);
      }
      catch (IOException e) {
         System.out.println("Cannot report to the results server: " + e);
      }
   }

   private static String field(String name, String value) {
      // URLEncoder turns spaces into '+' and escapes '&' and '=', so a value cannot split or end
      // its field.
      return name + "=" + URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
   }
}
