/*
 * Exposes Compose's updateChangedFlags to Java code that passes changed bitmasks on between
 * composables.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

// Hands on to androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags.
public final class RecomposeFlags {
    public static int update(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
