/*
 * A stand-in for the results server, which is outside code that can't be had
 * here.  It listens on the loopback address, prints each report it receives
 * and answers 200.  Start it on its own:  java stubs/ReportServer.java 8765
 */
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class ReportServer {

   public static void main(String[] args) throws IOException {
      int port = Integer.parseInt(args[0]);
      HttpServer server = HttpServer.create(
            new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
      server.createContext("/", exchange -> {
         String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
         System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI()
               + " " + URLDecoder.decode(body, StandardCharsets.UTF_8));
         exchange.sendResponseHeaders(200, -1);
         exchange.close();
      });
      server.start();
      System.out.println("Results server stand-in listening on "
            + server.getAddress().getHostString() + ":" + port);
   }
}
