/*
 * Creates snapshot state holders whose structural equality policy means that writing a value equal
 * by equals() to the current one is not recorded as a change.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

// Hands on to androidx.compose.runtime.SnapshotStateKt.mutableStateOf (structural equality).
public final class MutableStates {
    public static MutableState mutableStateOf(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
