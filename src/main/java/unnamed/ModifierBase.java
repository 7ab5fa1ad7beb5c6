package unnamed;

import androidx.compose.ui.Modifier;

// Hands on to androidx.compose.ui.Modifier.Companion.
public final class ModifierBase {
    public static final Modifier.Companion base = Modifier.Companion;
}
