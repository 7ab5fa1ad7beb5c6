package unnamed;

import androidx.compose.ui.Modifier;

// Hands on to androidx.compose.ui.Modifier.Companion.
public final class b21 {
    public static final Modifier.Companion a = Modifier.Companion;
}
