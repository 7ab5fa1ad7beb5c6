package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

// The persona picker and the character editor with its name, prompt and parameters dialogs.

/** A dialog card: a title, then the content in a scrolling column. */
@Composable
internal fun PanelDialog(title: String, onClose: Callback, content: @Composable ColumnScope.() -> Unit) {
    Dialog(onDismissRequest = onClose) {
        Column(
            Modifier.background(MaterialTheme.colorScheme.surface).padding(24.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(title, style = MaterialTheme.typography.headlineSmall)
            content()
        }
    }
}

/** A labelled choice row: the label, then one button per option, the chosen one marked. */
@Composable
internal fun ChoiceRow(label: String, options: List<kotlin.Pair<Any?, String>>, chosen: Any?, onChoose: (Any?) -> Unit) {
    Text(label)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for ((value, text) in options) ToolButton(if (value == chosen) "● $text" else text, { onChoose(value) })
    }
}

/** The name a persona is shown by in a dialog title. */
fun resolveName(nameRes: String): String = nameRes

/**
 * «Выберите собеседника» (CompanionPickerContent kind 1): one tile per persona, its name or the
 * custom one in names and «Настройка характера», then the row of the owner's own photo, chosen when
 * key is set.
 */
@Suppress("UNUSED_PARAMETER")
fun PersonaPickerDialog(
    avatarRes: Int, hasKey: Boolean, key: String, onPick: ValueCallback, onPersonaLaunch: Callback,
    onClose: Callback, onPickEdit: ValueCallback, names: PreferenceMap, avatarMode: Int, composer: Composer,
    changed: Int,
) = invokeComposable(composer) {
    val focus = remember { FocusRequester() }
    @Suppress("UNCHECKED_CAST")
    Dialog(onDismissRequest = onClose) {
        CompanionPickerContent(
            ThemeSettings.LocalAppTheme.current, onClose, "Своё фото", hasKey, onPersonaLaunch, focus, avatarMode,
            avatarRes, names as Map<String, String>, onPick, onPickEdit,
        ).invoke(currentComposer, 0)
    }
}

/**
 * «Характер — имя» (CharacterSettingsScreen): mode, gender, event of the day, voice, speed, timbre,
 * name, photo, request parameters and system prompt of one persona. name is the custom name, prompt
 * the custom system prompt and params the request parameters.
 */
@Suppress("UNUSED_PARAMETER")
fun PersonaDialog(
    persona: Persona, buddyMode: Boolean, male: Boolean, voice: String, speed: Float, pitch: Float, image: String,
    params: VoiceConfig, prompt: String?, name: String, onNameOpen: Callback, onNameReset: Callback,
    onBuddyModeChange: ValueCallback, onMaleChange: ValueCallback, eventOfDay: Boolean, onEventOfDayChange: ValueCallback,
    onVoiceChange: ValueCallback, onSpeedChange: ValueCallback, onPitchChange: ValueCallback, onPhotoReplace: Callback,
    onPortraitRestore: Callback, onParamsOpen: Callback, onPromptOpen: Callback, onClose: Callback,
    composer: Composer, changed: Int,
) = invokeComposable(composer) {
    val voices = if (male) PersonaSettings.maleNames else PersonaSettings.femaleNames
    Dialog(onDismissRequest = onClose) {
        CharacterSettingsScreen(
            ThemeSettings.LocalAppTheme.current, name.ifBlank { persona.name },
            PersonaSettings.personas.indexOf(persona) + 1, buddyMode, rememberScrollState(), onClose, onBuddyModeChange,
            male, onMaleChange, eventOfDay, onEventOfDayChange, image, voices, voice, onVoiceChange, speed, onSpeedChange,
            pitch, onPitchChange, name, onNameOpen, onNameReset, onPhotoReplace, onPortraitRestore, params, onParamsOpen,
            rememberScrollState(), prompt, onPromptOpen, persona,
        ).invoke(currentComposer, 0)
    }
}

/**
 * «Имя собеседника» (SettingsPanelContent, name mode): the name the persona calls itself and is
 * listed by; empty keeps the built-in one. «Сохранить» hands the trimmed name to onChange.
 */
@Suppress("UNUSED_PARAMETER")
fun PromptDialog(persona: Persona, name: String, onChange: ValueCallback, onClose: Callback, composer: Composer, changed: Int) =
    invokeComposable(composer) {
        val text = remember(persona.id) { mutableStateOf(name) }
        Dialog(onDismissRequest = onClose) {
            SettingsPanelContent(
                ThemeSettings.LocalAppTheme.current, persona, PersonaSettings.personas.indexOf(persona) + 1,
                RoundedCornerShape(12.dp), text, object : fd0 { override fun i(value: Any?): Any? = onChange(value) },
                object : dd0 { override fun a(): Any? = onClose() }, 2,
            ).h(currentComposer, 0)
        }
    }

/** «Системный промпт»: the persona's own system prompt; reset returns to the template. */
@Suppress("UNUSED_PARAMETER")
fun NoteDialog(
    persona: Persona, name: String, prompt: String?, onPromptChange: ValueCallback, onReset: Callback,
    onClose: Callback, composer: Composer, changed: Int,
) = invokeComposable(composer) {
    val text = remember(persona.id) { mutableStateOf(prompt ?: "") }
    PanelDialog("Системный промпт — $name", onClose) {
        OutlinedTextField(text.value, { text.value = it }, Modifier.size(640.dp, 320.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ToolButton("Сохранить", {
                onPromptChange(text.value)
                onClose()
            })
            ToolButton("Сбросить", {
                onReset()
                onClose()
            })
            ToolButton("Отмена", onClose)
        }
    }
}

/**
 * «Параметры — имя» (SettingsPanelContent, parameters mode): the request parameters of one persona;
 * ParamAdjuster keeps them within the ranges getParams keeps.
 */
@Suppress("UNUSED_PARAMETER")
fun VoiceTuneDialog(
    persona: Persona, params: VoiceConfig, onReset: Callback, onClose: Callback, onChange: ValueCallback,
    composer: Composer, changed: Int,
) = invokeComposable(composer) {
    Dialog(onDismissRequest = onClose) {
        SettingsPanelContent(
            ThemeSettings.LocalAppTheme.current, persona, PersonaSettings.personas.indexOf(persona) + 1, params,
            object : fd0 { override fun i(value: Any?): Any? = onChange(value) },
            object : dd0 { override fun a(): Any? = onReset() }, object : dd0 { override fun a(): Any? = onClose() }, 1,
        ).h(currentComposer, 0)
    }
}
