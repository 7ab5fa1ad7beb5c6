/*
 * Supplies a weight of one with fill, so each child using it takes an equal, filled share of a
 * Row's spare space.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

// Hands on to androidx.compose.foundation.layout.RowScopeInstance.weight(1f) on Modifier.
public final class WeightModifiers {
    private WeightModifiers() {
    }

    public static Modifier weight() {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
    }
}
