/**
 * Facts about characters that WrappedTextCanvas draws one fixed step apart.
 */
public class CharUtil {

   /**
    * True for the characters whose glyphs are wider than that step: the
    * capital letters, m and w.
    */
   public static boolean isWide(char c) {
      // isUpperCase also accepts accented and non-Latin capitals, not only A to Z.
      return Character.isUpperCase(c) || c == 'm' || c == 'w';
   }
}
