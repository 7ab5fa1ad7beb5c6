package unnamed

// Renamed Compose runtime types (androidx.compose.runtime) as the Kotlin files name them, and the
// getValue()/setValue() calls those files make on State/MutableState, handed on to the property.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap

typealias i41 = MutableState<Any?>
typealias MutableValue = MutableState<Any?>
typealias ObservableValue = MutableState<Any?>
typealias aw1 = SnapshotStateMap<Any?, Any?>
typealias AvatarCache<K, V> = SnapshotStateMap<K, V>
typealias le = Composer

fun <T> State<T>.getValue(): T = value

fun <T> MutableState<T>.setValue(newValue: T) {
    value = newValue
}
