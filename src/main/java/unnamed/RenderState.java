/*
 * Mutable holder that ties an owner to index, flags, value and offset slots set by callers.
 */
package unnamed;

public final class RenderState {
   public final RenderOwner owner;
   public int index;
   public int flags;
   public Object value;
   public long offset;

   public RenderState(RenderOwner owner) {
      this.owner = owner;
   }
}
