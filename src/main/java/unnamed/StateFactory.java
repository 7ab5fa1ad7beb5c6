/*
 * Creates Compose snapshot states and saveable remembered values. mutableStateOf and floatState
 * both route through create, so every state made here compares old and new values structurally.
 * The two rememberSaveable forms pass straight to the Compose saveable runtime.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import kotlin.jvm.functions.Function0;

// Hands on to androidx.compose.runtime.SnapshotStateKt.mutableStateOf and saveable.RememberSaveableKt.
public final class StateFactory {
    public static MutableState create(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static MutableState mutableStateOf(Object value) {
        return create(value);
    }

    /**
     * The float is boxed to a Float before it reaches create, so the result is an ordinary
     * object-holding state.
     */
    public static MutableState floatState(float value) {
        return create(value);
    }

    /**
     * Passes 0 as the changed mask, so no stability bits for the inputs reach the runtime.
     */
    public static Object rememberSaveable(Object[] inputs, Function0 init, Composer composer) {
        return RememberSaveableKt.rememberSaveable(inputs, init, composer, 0);
    }

    public static Object rememberSaveableWithSaver(Object[] inputs, Saver saver, Function0 init, Composer composer, int changed) {
        return RememberSaveableKt.rememberSaveable(inputs, (Saver<Object, ? extends Object>) saver, (Function0<Object>) init, composer, changed);
    }
}
