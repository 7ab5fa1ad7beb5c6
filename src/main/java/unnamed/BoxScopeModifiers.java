/*
 * Builds an alignment modifier for a child of a box, starting from the empty Modifier chain rather
 * than from one the caller supplies.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

// Hands on to androidx.compose.foundation.layout.BoxScopeInstance.align on Modifier.
public final class BoxScopeModifiers {
    private BoxScopeModifiers() {
    }

    public static Modifier align(Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(Modifier.Companion, alignment);
    }
}
