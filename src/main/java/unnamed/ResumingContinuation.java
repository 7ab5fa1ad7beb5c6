/*
 * Holds the state of a suspended MatrixClient.sync call. invokeSuspend records the resumed result,
 * flags label and calls sync again with this same object and placeholder arguments.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumingContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final MatrixClient client;

   public ResumingContinuation(MatrixClient client, Continuation completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this call as a resumption while the lower bits of label keep the saved
      // state, e.g. label 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return this.client.sync(null, null, 0, this);
   }
}
