// The app's TV buttons, as the Java screens call them (a fixed-size button with one line of text).
package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object TvButtons {
    /** A button of width × height dp; a selected one shows in the primary colours, others tonal. */
    @JvmStatic
    @Composable
    fun button(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, width: Float, height: Float) {
        Button(
            onClick = onClick,
            modifier = modifier.size(width.dp, height.dp),
            colors = if (selected) ButtonDefaults.buttonColors() else ButtonDefaults.filledTonalButtonColors(),
        ) { Text(text, maxLines = 1) }
    }

    /** A choice button of width × height dp (a missing modifier is Modifier). */
    @JvmStatic
    @Composable
    fun optionButton(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier? = null, width: Float, height: Float) =
        button(text, selected, onClick, modifier ?: Modifier, width, height)

    /** A plain button with one line of text. */
    @JvmStatic
    @Composable
    fun textButton(text: String, onClick: () -> Unit, modifier: Modifier) {
        Button(onClick = onClick, modifier = modifier) { Text(text, maxLines = 1) }
    }
}
