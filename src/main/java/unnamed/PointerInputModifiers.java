package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.Modifier;

/**
 * Holds the shared Empty instance, built once at class load from w50.d and null.
 */
public abstract class PointerInputModifiers {
    public static final pe1 Empty;

    static {
        Empty = new pe1(w50.d, null);
    }

    // Chains a pointer input element keyed by obj onto the given modifier.
    public static final Modifier pointerInput(Modifier eVar, Object obj, PointerInputEventHandler pointerInputEventHandler) {
        return eVar.then(new lz1(obj, null, pointerInputEventHandler, 6));
    }
}
