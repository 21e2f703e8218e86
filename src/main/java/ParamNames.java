/**
 * The names of the game's parameters.  Two whole numbers that identify
 * the player to the results server, the server's host, port and path,
 * and whether quiz results are reported (true or false).
 */
public class ParamNames {

   /**
    * Reporter reads names[1] for the student field and names[0] for the class field, so the order
    * matters.
    */
   public static final String[] names = {
      "classId", "studentId", "host", "port", "path", "report" };

   /**
    * The names that CoordinatesGame.getParameter takes from the applet's
    * stub rather than from its own table: the names above.
    */
   public static boolean isSpecial(String name) {
      // Exact, case-sensitive match; a null name matches nothing.
      for (int i = 0; i < names.length; i++)
         if (names[i].equals(name))
            return true;
      return false;
   }
}
