package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Small screen composables the Java content classes call with their composer.

/**
 * The 3D camera dial of CalibrationContent: ← → turn the avatar (rotation in radians), ↑ ↓ move
 * the camera up and down, − + bring it nearer or farther. Each press hands the new
 * Triple(rotation, vertical, distance) to onChange; «0» calls onReset.
 */
@Suppress("UNUSED_PARAMETER")
fun DirectionalDial(
    onChange: (Any?) -> Any?, onReset: () -> Any?, rotation: Float, vertical: Float, distance: Float,
    modifier: Modifier?, composer: Composer, changed: Int,
) = invokeComposable(composer) {
    fun send(r: Float, v: Float, d: Float) {
        onChange(Triple(r, v, d))
    }
    Column(modifier ?: Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        ToolButton("↑", { send(rotation, vertical + 0.1f, distance) })
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ToolButton("←", { send(rotation - 0.1f, vertical, distance) })
            ToolButton("0", { onReset() })
            ToolButton("→", { send(rotation + 0.1f, vertical, distance) })
        }
        ToolButton("↓", { send(rotation, vertical - 0.1f, distance) })
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ToolButton("−", { send(rotation, vertical, distance - 0.5f) })
            Text("Расстояние")
            ToolButton("+", { send(rotation, vertical, distance + 0.5f) })
        }
    }
}

/** AssistantSettingsContent kind 1: the persona's system prompt card, as NoteDialog draws it. */
fun SelectionItem(
    persona: Persona, name: String, prompt: String?, onPromptChange: ValueCallback, onReset: Callback, onClose: Callback,
    composer: Composer, changed: Int,
) = NoteDialog(persona, name, prompt, onPromptChange, onReset, onClose, composer, changed)

/** AssistantSettingsContent's other kinds: the clock and weather panel, as ClockDialog draws it. */
fun LabeledField(
    prefs: PreferenceMap, location: String, onToggle: PairCallback, onLocationChange: ValueCallback, onLocate: Callback,
    onClose: Callback, composer: Composer, changed: Int,
) = ClockDialog(prefs, location, onToggle, onLocationChange, onLocate, onClose, composer, changed)
