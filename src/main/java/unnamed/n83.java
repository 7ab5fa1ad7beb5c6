package unnamed;

import androidx.compose.runtime.Composer;

// Hands on to androidx.compose.runtime.ComposablesKt currentCompositeKeyHashCode (Composer.getCompositeKeyHashCode).
public final class n83 {
    public static long a(Composer composer) {
        return composer.getCompositeKeyHashCode();
    }
}
