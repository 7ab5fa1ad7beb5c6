package unnamed;

import androidx.compose.runtime.Composer;

// Hands on to androidx.compose.runtime.Composer.Companion (Empty, the never-written slot marker).
public final class xt {
    public static final Object a = Composer.Companion.getEmpty();
}
