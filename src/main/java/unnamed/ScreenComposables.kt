package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Small screen composables the Java content classes call with their composer.

/**
 * The 3D camera dial of CalibrationContent: its arrows are the first commit's RotationStepper
 * (kinds 0 ↑, 1 →, 2 −, 3 ↓, 4 +, 5 ←) over (rotation, vertical, distance); each step hands the new
 * values to onChange as a Triple. «0» calls onReset.
 */
@Suppress("UNUSED_PARAMETER")
fun DirectionalDial(
    onChange: (Any?) -> Any?, onReset: () -> Any?, rotation: Float, vertical: Float, distance: Float,
    modifier: Modifier?, composer: Composer, changed: Int,
) = invokeComposable(composer) {
    val target = remember { mutableStateOf<TripleFunction?>(null) }
    target.value = TripleFunction { r, v, d -> onChange(Triple(r, v, d)) }
    val x = remember { mutableStateOf(rotation) }.apply { value = rotation }
    val y = remember { mutableStateOf(vertical) }.apply { value = vertical }
    val z = remember { mutableStateOf(distance) }.apply { value = distance }
    fun step(kind: Int): () -> Unit = { RotationStepper(target, x, y, z, kind.toByte()).invoke() }
    Column(modifier ?: Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        ToolButton("↑", step(0))
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ToolButton("←", step(5))
            ToolButton("0", { onReset() })
            ToolButton("→", step(1))
        }
        ToolButton("↓", step(3))
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ToolButton("−", step(2))
            Text("Расстояние")
            ToolButton("+", step(4))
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
