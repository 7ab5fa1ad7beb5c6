/*
 * Builds a row pattern with StringHelpers.repeat(10, "H") and a pattern of two such rows joined by
 * a newline.
 */
package unnamed;

public abstract class TextPatterns {
   public static final String rowPattern = StringHelpers.repeat(10, "H");
   public static final String doubleRowPattern = TextPatterns.rowPattern + "\n" + TextPatterns.rowPattern;
}
