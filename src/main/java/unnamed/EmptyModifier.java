package unnamed;

import androidx.compose.ui.Modifier;

// Hands on to androidx.compose.ui.Modifier.Companion (the empty Modifier).
public final class EmptyModifier {
    public static final Modifier.Companion INSTANCE = Modifier.Companion;

    private EmptyModifier() {
    }
}
