/*
 * Rewrites a composable's changed bit flags with the Compose runtime's updateChangedFlags and
 * returns the result.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

// Hands on to androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags.
public final class sn3 {
    public static int a(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }
}
