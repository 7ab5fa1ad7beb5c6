package unnamed;

import androidx.compose.ui.Modifier;

// Hands on to androidx.compose.ui.Modifier.Companion (the empty Modifier).
public final class BaseModifier {
    public static final Modifier.Companion INSTANCE = Modifier.Companion;

    private BaseModifier() {
    }
}
