/*
 * Holds one shared t42 built from a zero count and two empty arrays, created once at class load.
 */
package unnamed;

public abstract class EmptyPersistentMap {
   public static final t42 EMPTY;

   static {
      EMPTY = new t42(0, new long[0], new Object[0]);
   }
}
