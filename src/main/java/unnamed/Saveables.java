/*
 * Calls Compose's rememberSaveable with 0 as the changed flags. init runs only when there is no
 * remembered or restored value, and composer must be the current one.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import kotlin.jvm.functions.Function0;

// Hands on to androidx.compose.runtime.saveable.RememberSaveableKt.rememberSaveable(inputs, init).
public final class Saveables {
    public static Object rememberSaveable(Object[] inputs, Function0 init, Composer composer) {
        return RememberSaveableKt.rememberSaveable(inputs, init, composer, 0);
    }
}
