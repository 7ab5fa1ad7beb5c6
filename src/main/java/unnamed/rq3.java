/*
 * Creates a Compose snapshot state with structural equality, so writing a value equal to the
 * current one does not count as a change.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

// Hands on to androidx.compose.runtime.SnapshotStateKt.mutableStateOf (structural equality).
public final class rq3 {
    public static MutableState<Object> c(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
