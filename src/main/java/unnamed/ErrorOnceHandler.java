/*
 * Forwards a cancellation cause to the wrapped handler at most once, even when handleCancel is
 * called from several threads at the same time. The static block resolves the memory offset of the
 * volatile flag, and handleCancel uses that offset for an atomic compare-and-swap from 0 to 1, so
 * exactly one caller wins. isCompletable always answers true.
 */
package unnamed;

public final class ErrorOnceHandler extends ContinuationBase {
   public static final long invokedOffset;
   public final i handler;
   private volatile int _invoked$volatile;

   static {
      try {
         // The offset is resolved once at class load, so no handleCancel call needs reflection; if
         // the lookup fails, class initialization fails.
         invokedOffset = fd.a.objectFieldOffset(ErrorOnceHandler.class.getDeclaredField("_invoked$volatile"));
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   public ErrorOnceHandler(i handler) {
      super();
      this.handler = handler;
      this._invoked$volatile = 0;
   }

   @Override
   public final void handleCancel(Throwable cause) {
      // Only the first call reaches the handler.
      if (fd.a.compareAndSwapInt(this, invokedOffset, 0, 1)) {
         this.handler.i(cause);
      }
   }

   @Override
   public final boolean isCompletable() {
      return true;
   }

   /**
    * Throws any Throwable, checked or not, without declaring it; the RuntimeException return type
    * only lets callers write throw rethrow(e).
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
