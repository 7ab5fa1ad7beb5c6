/*
 * Base for a named item whose measure is supplied by subclasses. It holds a fixed name and daemon
 * flag, a mutable owner and a lastTime that starts at -1. toString returns the name.
 */
package unnamed;

public abstract class NamedResource {
   public final String name;
   public final boolean daemon;
   public ResourceOwner owner;
   public long lastTime;

   public NamedResource(String name, boolean daemon) {
      // A null name is rejected with NullPointerException before any field is assigned.
      if (name != null) {
         this.name = name;
         this.daemon = daemon;
         this.lastTime = -1L;
      } else {
         throw new NullPointerException();
      }
   }

   public abstract long measure();

   @Override
   public final String toString() {
      return this.name;
   }
}
