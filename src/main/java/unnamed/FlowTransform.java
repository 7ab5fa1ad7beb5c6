/*
 * Adapts a zero-argument function into a one-argument one, with kind choosing how the argument is
 * used. Kind 0 calls the delegate only when the u90 argument's b() is true, and kind 1 always
 * calls it; both return Unit. Any other kind ignores the argument and returns the delegate's
 * result cast to Interpolator2.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class FlowTransform implements fd0 {
   public final byte kind;
   public final Function0 delegate;

   public FlowTransform(Function0 delegate, byte kind) {
      super();
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public final Object invoke(Object value) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      Function0 delegate = this.delegate;
      switch (kind) {
         case 0:
            // An argument that is not a u90 fails here with ClassCastException.
            u90 event = (u90)value;
            if (event.b()) {
               delegate.a();
            }

            return unit;
         case 1:
            delegate.a();
            return unit;
         default:
            return (Interpolator2)delegate.a();
      }
   }
}
