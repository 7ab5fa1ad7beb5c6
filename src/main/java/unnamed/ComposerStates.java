package unnamed;

import androidx.compose.runtime.Composer;

// Hands on to androidx.compose.runtime.Composer.Companion.getEmpty() (the remembered-slot Empty marker).
public final class ComposerStates {
    public static final Object EMPTY = Composer.Companion.getEmpty();
}
