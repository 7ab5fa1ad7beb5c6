/*
 * Exposes a lifecycle owner's coroutine scope to Java code through one static call.
 */
package unnamed;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

// Hands on to androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope.
public final class ActivityScopes {
    /**
     * The returned scope is cancelled when the owner's lifecycle is destroyed.
     */
    public static LifecycleCoroutineScope of(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
