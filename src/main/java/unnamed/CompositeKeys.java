package unnamed;

import androidx.compose.runtime.Composer;

// Hands on to Composer.getCompositeKeyHashCode (the node's key hash).
public final class CompositeKeys {
    public static long currentKey(Composer composer) {
        return composer.getCompositeKeyHashCode();
    }
}
