package unnamed;

public final class SuspendingContinuation extends ScopedComponent {
   public TimedToggle toggle;
   public Object result;
   public int label;
   public final Scope owner;

   public SuspendingContinuation(Scope owner, ScopedComponent completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit flags this call as a resume before execute is re-entered.
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
