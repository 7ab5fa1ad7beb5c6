package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState

// Small actions the main screen hands to its buttons and dialogs. Each captures state holders
// only; kind picks what the action does.

/** Clears a closed layer's state: false, -1 for an index, else null. */
@Suppress("UNCHECKED_CAST")
private fun clear(state: MutableState<*>) {
    val value = state.value
    (state as MutableState<Any?>).value = when (value) {
        is Boolean -> false
        is Int -> -1
        else -> null
    }
}

/** Kinds 13, 14 and 15 open the colour, menu and clock dialogs; every other kind closes its layer. */
class FlagAction(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind in 13..15) (state as MutableState<Boolean>).value = true else clear(state)
    }
}

/**
 * Kind 8 opens the persona picker; every other kind closes its layer. Built with a change callback
 * (a yes/no row of AppSettingsScreen, kinds 10–15), it hands that callback the other value.
 */
class ToggleAction private constructor(
    private val state: MutableState<*>?, private val onChange: fd0?, private val on: Boolean, private val kind: Int,
) : dd0 {
    constructor(state: MutableState<*>, kind: Int) : this(state, null, false, kind)
    constructor(onChange: fd0, on: Boolean, kind: Byte) : this(null, onChange, on, kind.toInt())

    @Suppress("UNCHECKED_CAST")
    override fun a(): Any? {
        if (onChange != null) onChange.i(!on) else if (kind == 8) (state as MutableState<Boolean>).value = true else clear(state!!)
        return Unit
    }
}

/** Closes the first layer and opens the second; kind 0 closes the intro. */
class StatePairAction(
    private val from: MutableState<Boolean>,
    private val to: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        from.value = false
        if (kind != 0) to.value = true
    }
}

/**
 * A value callback. Kind 7 (context, tags, mediaEnabled) shows or hides the toolbar button whose
 * tag it gets and saves it as "media_btn_" + tag; kind 8 (personaTexts, persona, context) keeps
 * and saves the persona's own name; kind 10 (onResult, context, showDialog) hands the value on and
 * closes the dialog.
 */
class PrefsAction(private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            7 -> {
                val tag = value as String
                val tags = b as PreferenceMap
                val shown = !(tags.get(tag) as Boolean? ?: true)
                tags.put(tag, shown)
                (a as Context).getSharedPreferences("alisa_settings", 0).edit()
                    .putBoolean("media_btn_$tag", shown).apply()
            }
            8 -> {
                (a as PreferenceMap).put((b as Persona).id, value)
                PersonaSettings.setPersonaName(c as Context, b.id, value as String)
            }
            else -> {
                (a as (Any?) -> Unit).invoke(value)
                (c as MutableState<Boolean>).value = false
            }
        }
    }
}
