/*
 * Implements the AtomicHelper operations over BaseFuture and FutureWaiter fields using five field
 * updaters supplied by the caller. Each compare-and-set method retries only while a reread of the
 * field still shows the expected value. It therefore returns false only after some other value has
 * been observed in the field. The two lazy setters perform ordered writes that need no full fence.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterHelper extends AtomicHelper {
   public final AtomicReferenceFieldUpdater threadUpdater;
   public final AtomicReferenceFieldUpdater nextUpdater;
   public final AtomicReferenceFieldUpdater waiterUpdater;
   public final AtomicReferenceFieldUpdater listenerUpdater;
   public final AtomicReferenceFieldUpdater valueUpdater;

   public AtomicUpdaterHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waiterUpdater, AtomicReferenceFieldUpdater listenerUpdater, AtomicReferenceFieldUpdater valueUpdater) {
      this.threadUpdater = threadUpdater;
      this.nextUpdater = nextUpdater;
      this.waiterUpdater = waiterUpdater;
      this.listenerUpdater = listenerUpdater;
      this.valueUpdater = valueUpdater;
   }

   @Override
   public final boolean casWaiters(BaseFuture future, FutureListener expected) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = this.listenerUpdater;
         // This method always swaps in FutureListener.TOMBSTONE, not a caller-supplied value, and
         // it acts on the field reached through listenerUpdater.
         if (updater.compareAndSet(future, expected, FutureListener.TOMBSTONE)) {
            return true;
         }
      } while (updater.get(future) == expected);

      return false;
   }

   @Override
   public final boolean casListeners(BaseFuture future, Object expected, Object update) {
      AtomicReferenceFieldUpdater updater;
      do {
         // Acts on whatever field valueUpdater targets; on success the field holds update, and on
         // a lost race the loop ends and reports false.
         updater = this.valueUpdater;
         if (updater.compareAndSet(future, expected, update)) {
            return true;
         }
      } while (updater.get(future) == expected);

      return false;
   }

   @Override
   public final boolean casChild(BaseFuture future, FutureWaiter expected, FutureWaiter update) {
      AtomicReferenceFieldUpdater updater;
      do {
         // Acts on the field reached through waiterUpdater, with the same retry rule as the other
         // compare-and-set methods.
         updater = this.waiterUpdater;
         if (updater.compareAndSet(future, expected, update)) {
            return true;
         }
      } while (updater.get(future) == expected);

      return false;
   }

   @Override
   public final void lazySetNext(FutureWaiter waiter, FutureWaiter next) {
      // lazySet orders this write after earlier writes but may not be visible to other threads
      // until a later volatile write or CAS publishes it.
      this.nextUpdater.lazySet(waiter, next);
   }

   @Override
   public final void lazySetThread(FutureWaiter waiter, Thread thread) {
      // Same ordered, fence-free write, applied to the field reached through threadUpdater.
      this.threadUpdater.lazySet(waiter, thread);
   }
}
