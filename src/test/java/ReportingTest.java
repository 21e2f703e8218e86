/*
 * Points a quiz game's reporting at a local server from the JDK's com.sun.net.httpserver and
 * checks the bodies sent for a wrong and a right guess. Bodies are URL-decoded and queued, so the
 * test thread can wait for them. A second test stops the server first and checks that the tally
 * still counts.
 */
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class ReportingTest {

   private final BlockingQueue<String> received = new LinkedBlockingQueue<>();

   private HttpServer listen() throws Exception {
      // Port 0 lets the system pick a free port, read back through getAddress; backlog 0 takes the
      // system default.
      HttpServer server = HttpServer.create(
            new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      server.createContext("/results", exchange -> {
         received.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(),
                                                   StandardCharsets.UTF_8), StandardCharsets.UTF_8));
         exchange.sendResponseHeaders(200, -1);
         exchange.close();
      });
      server.start();
      return server;
   }

   private CoordinatesGame quizReportingTo(int port) throws Exception {
      CoordinatesGame game = new CoordinatesGame();
      Hashtable table = ParameterLoader.load(game);
      // The loaded table is kept and only these six entries are replaced, so every other parameter
      // comes from the properties file.
      table.put("report", "true");
      table.put("host", "localhost");
      table.put("port", "" + port);
      table.put("path", "/results");
      table.put("studentId", "42");
      table.put("classId", "7");
      GameDriver.open(game, table);
      GameDriver.selectQuiz(game);
      return game;
   }

   private void guess(CoordinatesGame game, int x) throws Exception {
      GameDriver.type(game, "" + x, "" + game.targetY);
      GameDriver.press(game.guessButton);
   }

   @Test
   public void rightAndWrongGuessesReachTheServer() throws Exception {
      HttpServer server = listen();
      try {
         CoordinatesGame game = quizReportingTo(server.getAddress().getPort());
         // A guess at x 0, or 1 when the target x is 0, is wrong whatever the target y.
         guess(game, game.targetX == 0 ? 1 : 0);
         guess(game, game.targetX);
         // style and activity arrive empty and value as 0 in this game.
         String prefix = "studentId=42&classId=7&style=&activity=&correct=";
         assertEquals(prefix + "false&value=0", received.poll(10, TimeUnit.SECONDS));
         assertEquals(prefix + "true&value=0", received.poll(10, TimeUnit.SECONDS));
      }
      finally {
         server.stop(0);
      }
   }

   @Test
   public void aServerThatIsGoneLeavesTheGamePlaying() throws Exception {
      HttpServer server = listen();
      int port = server.getAddress().getPort();
      // With the server stopped nothing listens on the port, so each report gets a connection
      // error that Reporter prints and drops.
      server.stop(0);
      CoordinatesGame game = quizReportingTo(port);
      guess(game, game.targetX);
      assertEquals(1, game.tallyFrame.hits[0]);
      GameDriver.press(game.newPointButton);
      guess(game, game.targetX == 0 ? 1 : 0);
      // The right guess, the new point after it and the wrong guess make 2 rounds: one hit and one
      // miss.
      assertEquals(2, game.tallyFrame.totals[0]);
   }
}
