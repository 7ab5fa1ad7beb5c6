package unnamed

import androidx.compose.runtime.MutableState

// State reads RenderAppScreen makes before it draws MainScreen. Reading value during composition
// subscribes the caller, as with the getters in AppSettingsInit.kt.

fun readBooleanFlag(state: MutableState<Boolean>): Boolean = state.value

fun readBooleanActive(state: MutableState<Boolean>): Boolean = state.value

fun readBooleanCurrent(state: MutableState<Boolean>): Boolean = state.value

fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value

fun readIntValue(state: MutableState<Int>): Int = state.value

fun readPartialText(state: MutableState<String>): String = state.value

fun readTranscript(state: MutableState<String>): String = state.value

fun <T> readSessionState(state: MutableState<T>): T = state.value
