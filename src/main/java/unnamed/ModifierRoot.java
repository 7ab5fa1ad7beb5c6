package unnamed;

import androidx.compose.ui.Modifier;

// Hands on to androidx.compose.ui.Modifier.Companion.
public final class ModifierRoot {
    public static final Modifier.Companion INSTANCE = Modifier.Companion;
}
