/*
 * Forwards its arguments unchanged to StateFactory.rememberSaveable. The composer passed in must
 * be the one composing the caller.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

// Hands on to androidx.compose.runtime.saveable.RememberSaveableKt.rememberSaveable (see StateFactory).
public final class RememberSaveable {
    public static Object rememberSaveable(Object[] inputs, Function0 init, Composer composer) {
        return StateFactory.rememberSaveable(inputs, init, composer);
    }
}
