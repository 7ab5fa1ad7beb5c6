/*
 * Wraps a Backend and forwards the map view, key lookup, membership check and entry opening
 * straight to it, returning whatever the backend returns.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.Map;

public final class DelegatingStore implements Delegating {
   public final Backend delegate;
   public final StoreConfig config;

   public DelegatingStore(Backend delegate, StoreConfig config) {
      this.delegate = delegate;
      this.config = config;
   }

   @Override
   public final Map asMap() {
      return this.delegate.asMap();
   }

   @Override
   public final Object get(String key) {
      return this.delegate.get(key);
   }

   @Override
   public final boolean contains(Object key) {
      return this.delegate.contains(key);
   }

   @Override
   public final Entry open(String key, Function0 onWriteLock) {
      return this.delegate.open(key, onWriteLock);
   }
}
