package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

// Hands on to androidx.compose.foundation.layout.Spacer (through Spacers).
public final class Gap {
    public static void add(Composer composer, Modifier modifier) {
        Spacers.spacer(composer, modifier);
    }
}
