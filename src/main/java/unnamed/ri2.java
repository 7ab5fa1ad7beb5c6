package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function2;

// Hands on to androidx.compose.runtime.EffectsKt.LaunchedEffect(key1, block) (c: block, composer, key).
public final class ri2 {
    private ri2() {
    }

    public static void c(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
