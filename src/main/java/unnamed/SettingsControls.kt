package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The settings screens' widgets under the name SettingsScreen, CharacterSettingsScreen and
 * SettingsPanelContent call them by; they hand on to the same widgets in AppIconComponents.kt.
 * Java calls them with the composer and the $changed/$default ints.
 */
object SettingsControls {
    @JvmStatic
    @Composable
    fun button(text: String, onClick: () -> Unit, modifier: Modifier) = unnamed.button(text, onClick, modifier)

    @JvmStatic
    @Composable
    fun actionButton(text: String, onClick: () -> Unit, modifier: Modifier) = unnamed.button(text, onClick, modifier)

    @JvmStatic
    @Composable
    fun drawIcon(text: String, onClick: () -> Unit, modifier: Modifier) = unnamed.button(text, onClick, modifier)

    @JvmStatic
    @Composable
    fun choiceButton(
        text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, width: Float = 0f,
        height: Float = 46f,
    ) = drawButton(text, selected, onClick, modifier, width, height)

    @JvmStatic
    @Composable
    fun chipButton(
        text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, width: Float = 0f,
        height: Float = 46f,
    ) = drawButton(text, selected, onClick, modifier, width, height)

    /** A yes/no setting; labels is a Pair of the two answers as (off, on), as SettingsScreen passes YesNoLabels.of("Нет", "Да"). */
    @JvmStatic
    @Composable
    fun switchRow(
        title: String, checked: Boolean, onToggle: () -> Unit, modifier: Modifier = Modifier, height: Float = 50f,
        labels: kotlin.Pair<Any?, Any?>? = null,
    ) = unnamed.yesNoField(title, checked, onToggle, modifier, height, labels?.let { kotlin.Pair(it.second, it.first) })

    @JvmStatic
    @Composable
    fun yesNoField(
        title: String, checked: Boolean, onToggle: () -> Unit, modifier: Modifier = Modifier, height: Float = 50f,
        labels: kotlin.Pair<Any?, Any?>? = null,
    ) = unnamed.yesNoField(title, checked, onToggle, modifier, height, labels)

    @JvmStatic
    @Composable
    fun sectionTitle(text: String, modifier: Modifier = Modifier) = unnamed.drawCaption(text, modifier)

    @JvmStatic
    @Composable
    fun drawCaption(text: String, modifier: Modifier = Modifier) = unnamed.drawCaption(text, modifier)

    /** One number setting: its name, value and hint, with − and + buttons. */
    @JvmStatic
    @Composable
    fun parameterRow(
        name: String, value: String, hint: String, onLess: () -> Unit, onMore: () -> Unit, modifier: Modifier = Modifier,
    ) {
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("$name: $value")
            drawButton("−", false, onLess, Modifier, 60f, 46f)
            drawButton("+", false, onMore, Modifier, 60f, 46f)
            Text(hint)
        }
    }
}
