// The messenger screens' shared pieces: the action button (label, primary, compact), the form's text field and
// password toggle, the chat's message field, and a message time for the room list.
@file:JvmName("CommonUi")

package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** A button with a label: primary ones are filled with the accent, the others outlined; compact is the phone size. */
@Composable
fun actionButton(label: String, onClick: () -> Unit, modifier: Modifier? = null, primary: Boolean = false, compact: Boolean = false) {
    val m = modifier ?: Modifier
    val padding = if (compact) PaddingValues(horizontal = 14.dp, vertical = 8.dp) else PaddingValues(horizontal = 22.dp, vertical = 12.dp)
    val size = if (compact) 15.sp else 19.sp
    if (primary) {
        Button(onClick = onClick, modifier = m, contentPadding = padding,
            colors = ButtonDefaults.buttonColors(containerColor = Color(Palette.ACCENT.toULong()))) {
            Text(label, fontSize = size)
        }
    } else {
        OutlinedButton(onClick = onClick, modifier = m, contentPadding = padding) {
            Text(label, fontSize = size, color = Color(Palette.TEXT_PRIMARY.toULong()))
        }
    }
}

/**
 * A one-line form field with its label and placeholder. A password is masked unless visible; kind 1 is an
 * address (URI keyboard). onDone, when given, is the keyboard's Done; otherwise the keyboard moves on.
 */
@Composable
fun textField(
    label: String, value: String, onValueChange: (String) -> Unit, modifier: Modifier? = null, password: Boolean = false,
    visible: Boolean = false, kind: Int = 0, placeholder: String = "", onDone: (() -> Unit)? = null,
) {
    OutlinedTextField(
        value = value, onValueChange = onValueChange, modifier = (modifier ?: Modifier).fillMaxWidth(), singleLine = true,
        label = { Text(label) }, placeholder = { Text(placeholder) },
        visualTransformation = if (password && !visible) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            keyboardType = if (password) KeyboardType.Password else if (kind == 1) KeyboardType.Uri else KeyboardType.Text,
            imeAction = if (onDone != null) ImeAction.Done else ImeAction.Next),
        keyboardActions = KeyboardActions(onDone = { onDone?.invoke() }),
    )
}

/** The password field's show/hide switch. */
@Composable
fun visibilityToggle(visible: Boolean, onToggle: () -> Unit, modifier: Modifier? = null) {
    TextButton(onClick = onToggle, modifier = modifier ?: Modifier) {
        Text(if (visible) "Скрыть пароль" else "Показать пароль", color = Color(Palette.TEXT_SECONDARY.toULong()))
    }
}

/** The chat's one-line message field: the text in the given style, with the cursor brush. */
@Composable
fun inputField(text: String, onValueChange: (String) -> Unit, modifier: Modifier, style: TextStyle, cursorBrush: Brush) {
    BasicTextField(value = text, onValueChange = onValueChange, modifier = modifier, textStyle = style, singleLine = true,
        cursorBrush = cursorBrush)
}

/** The time of a room's last message: "HH:mm" today, "dd.MM" before; nothing for 0. */
fun formatTimestamp(ts: Long): String {
    if (ts <= 0L) return ""
    val day = Calendar.getInstance().apply { timeInMillis = ts }
    val now = Calendar.getInstance()
    val today = day.get(Calendar.YEAR) == now.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    return SimpleDateFormat(if (today) "HH:mm" else "dd.MM", Locale.getDefault()).format(Date(ts))
}
