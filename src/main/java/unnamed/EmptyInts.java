/*
 * Provides one shared zero-length int array, built once when the class loads.
 */
package unnamed;

public abstract class EmptyInts {
   public static final int[] EMPTY;

   static {
      new l31(0);
      EMPTY = new int[0];
   }
}
