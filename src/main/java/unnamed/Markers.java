package unnamed;

import androidx.compose.runtime.Composer;

// Hands on to androidx.compose.runtime.Composer.Companion.getEmpty() (the remembered-slot Empty marker).
public final class Markers {
    public static final Object EMPTY = Composer.Companion.getEmpty();
    public static final Object empty = Composer.Companion.getEmpty();
    public static final Object PLACEHOLDER = Composer.Companion.getEmpty();
}
