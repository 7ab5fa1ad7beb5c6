/*
 * Remembers a lazy list scroll state in the current composition, starting at the first item with
 * no offset.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composer;

// Hands on to androidx.compose.foundation.lazy.LazyListStateKt.rememberLazyListState (both indexes defaulted).
public final class xr0 {
    public static LazyListState a(Composer composer) {
        // The final 3 sets the default bits for both index arguments, so the zeros passed here are
        // not used.
        return LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
    }
}
