/*
 * Append a CallbackElement to a modifier chain. withLeading puts the callback in its first slot
 * and withTrailing in its second, with null in the other slot.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;

public abstract class ModifierExtensions {
    public static final Modifier withLeading(Modifier modifier, Function0 callback) {
        return modifier.then(new CallbackElement(callback, null));
    }

    public static final Modifier withTrailing(Modifier modifier, Function0 callback) {
        return modifier.then(new CallbackElement(null, callback));
    }
}
