package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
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

/** «Имя собеседника»: the name the persona calls itself and is listed by; empty keeps the built-in one. */
@Suppress("UNUSED_PARAMETER")
fun PromptDialog(persona: Persona, name: String, onChange: ValueCallback, onClose: Callback, composer: Composer, changed: Int) =
    invokeComposable(composer) {
        val context = LocalContext.current
        val text = remember(persona.id) { mutableStateOf(name) }
        PanelDialog("Имя собеседника — " + name.ifBlank { persona.name }, onClose) {
            Text("Так собеседник будет называть себя и так его видно в списке")
            OutlinedTextField(text.value, { text.value = it }, singleLine = true)
            Text(
                if (text.value.isBlank()) "Пусто — останется встроенное имя «" + persona.name + "»"
                else "Будет: «" + text.value.trim() + "»"
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ToolButton("Сохранить", {
                    onChange(text.value.trim())
                    PersonaSettings.setPersonaName(context, persona.id, text.value)
                    onClose()
                })
                ToolButton("Отмена", onClose)
            }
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

/** «Параметры — имя»: the request parameters of one persona, within the ranges getParams keeps. */
@Suppress("UNUSED_PARAMETER")
fun VoiceTuneDialog(
    persona: Persona, params: VoiceConfig, onReset: Callback, onClose: Callback, onChange: ValueCallback,
    composer: Composer, changed: Int,
) = invokeComposable(composer) {
    fun change(t: Float = params.temperature, p: Float = params.topP, m: Int = params.maxTokens,
               pr: Float = params.presencePenalty, h: Int = params.historyLimit) =
        onChange(VoiceConfig(PersonaSettings.roundToHundredths(t.coerceIn(0f, 1f)),
            PersonaSettings.roundToHundredths(p.coerceIn(0.1f, 1f)), m.coerceIn(100, 4000),
            PersonaSettings.roundToHundredths(pr.coerceIn(0f, 1f)), h.coerceIn(2, 40)))

    @Composable
    fun Step(label: String, hint: String, value: String, down: () -> Unit, up: () -> Unit) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("$label ($hint): $value")
            ToolButton("−", down)
            ToolButton("+", up)
        }
    }
    PanelDialog("Параметры — " + persona.name, onClose) {
        Text("Действуют в режиме «Дружеский»; у каждого характера свои")
        Step("temperature", "живость, импровизация", PersonaSettings.formatDecimal(params.temperature),
            { change(t = params.temperature - 0.05f) }, { change(t = params.temperature + 0.05f) })
        Step("top_p", "чуть удерживает от бреда", PersonaSettings.formatDecimal(params.topP),
            { change(p = params.topP - 0.05f) }, { change(p = params.topP + 0.05f) })
        Step("max_tokens", "длина ответа", params.maxTokens.toString(),
            { change(m = params.maxTokens - 100) }, { change(m = params.maxTokens + 100) })
        Step("presence_penalty", "меньше повторов", PersonaSettings.formatDecimal(params.presencePenalty),
            { change(pr = params.presencePenalty - 0.05f) }, { change(pr = params.presencePenalty + 0.05f) })
        Step("история диалога", "сколько реплик помним", params.historyLimit.toString(),
            { change(h = params.historyLimit - 2) }, { change(h = params.historyLimit + 2) })
        Text("temperature и max_tokens уходят в Яндекс GPT напрямую. top_p и presence_penalty в API нет — они влияют на системный промпт (просьба не повторяться и держаться спокойнее).")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ToolButton("Сбросить", onReset)
            ToolButton("Закрыть", onClose)
        }
    }
}
