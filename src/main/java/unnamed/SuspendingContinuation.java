/*
 * Holds the state of a suspended Scope.execute call. invokeSuspend stores the result, sets the
 * sign bit of label and calls execute again with a null argument and this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendingContinuation extends ContinuationImpl {
   public TimedToggle toggle;
   public Object result;
   public int label;
   public final Scope owner;

   public SuspendingContinuation(Scope owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption while the lower bits keep the saved state, e.g. label 2
      // becomes 0x80000002.
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
