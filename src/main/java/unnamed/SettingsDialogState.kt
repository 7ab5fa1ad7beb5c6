package unnamed

import androidx.compose.runtime.MutableState

// State reads RenderAppScreen makes for the display and settings dialogs. Reading value during
// composition subscribes the caller, as with the getters in AppSettingsInit.kt.

fun readIntCurrent(state: MutableState<Int>): Int = state.value

fun readBooleanOther(state: MutableState<Boolean>): Boolean = state.value

fun readReplyText(state: MutableState<String>): String = state.value

fun readPendingText(state: MutableState<String>): String = state.value

fun readBooleanSetting(state: MutableState<Boolean>): Boolean = state.value
