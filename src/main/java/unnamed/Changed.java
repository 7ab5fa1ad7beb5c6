/*
 * Passes a Compose changed-flags mask to the runtime and returns the mask it hands back,
 * unaltered.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

// Hands on to androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags.
public final class Changed {
    public static int updateChangedFlags(int flags) { return RecomposeScopeImplKt.updateChangedFlags(flags); }
}
