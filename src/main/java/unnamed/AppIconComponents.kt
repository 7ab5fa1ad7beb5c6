@file:JvmName("AppIconComponents")

package unnamed

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The app's shared settings widgets (buttons, chips, captions, yes/no fields, toolbar icon buttons)
// and two settings writers. Java calls them with the composer and the $changed/$default ints.

/** Read by the settings writers only to make sure this class is initialized. */
@JvmField
val iconNames: List<String> = emptyList()

/** Stores the custom background path (an empty path clears it). */
fun saveCustomPath(context: Context, path: String) {
    context.getSharedPreferences("alisa_settings", 0).edit().putString("custom_background_path", path).apply()
}

/** Stores the avatar camera offset set on the calibration screen. */
fun applyTransform(context: Context, x: Float, y: Float, z: Float) {
    context.getSharedPreferences("alisa_settings", 0).edit()
        .putFloat("avatar_offset_x", x)
        .putFloat("avatar_offset_y", y)
        .putFloat("avatar_offset_z", z)
        .apply()
}

/** A plain button with one line of text. */
@Composable
fun button(text: String, onClick: () -> Unit, modifier: Modifier) {
    Button(onClick = onClick, modifier = modifier) {
        Text(text, maxLines = 1)
    }
}

@Composable
fun drawIcon(text: String, onClick: () -> Unit, modifier: Modifier) = button(text, onClick, modifier)

@Composable
fun actionButton(text: String, onClick: () -> Unit, modifier: Modifier) = button(text, onClick, modifier)

@Composable
fun v(text: String, onClick: () -> Unit, modifier: Modifier) = button(text, onClick, modifier)

/** A fixed-size choice chip: filled when selected, outlined otherwise. A height of 0 wraps. */
@Composable
fun drawButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    width: Float = 0f,
    height: Float = 46f,
) {
    var sized = modifier
    if (width > 0f) sized = sized.width(width.dp)
    if (height > 0f) sized = sized.height(height.dp)
    if (selected) {
        Button(onClick = onClick, modifier = sized) { Text(text, maxLines = 1) }
    } else {
        OutlinedButton(onClick = onClick, modifier = sized) { Text(text, maxLines = 1) }
    }
}

@Composable
fun h(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, width: Float = 0f, height: Float = 46f) =
    drawButton(text, selected, onClick, modifier, width, height)

@Composable
fun option(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, width: Float = 0f, height: Float = 46f) =
    drawButton(text, selected, onClick, modifier, width, height)

@Composable
fun drawSectionTitle(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, width: Float = 0f, height: Float = 46f) =
    drawButton(text, selected, onClick, modifier, width, height)

@Composable
fun drawSettingsButton(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, width: Float = 0f, height: Float = 46f) =
    drawButton(text, selected, onClick, modifier, width, height)

/** A section caption above a group of settings. */
@Composable
fun drawCaption(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier = modifier, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
}

/**
 * A setting with two answers: the title, then the two labels as chips. The first label is
 * selected when checked; choosing the other one calls onToggle.
 */
@Composable
fun yesNoField(
    title: String,
    checked: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
    height: Float = 50f,
    labels: kotlin.Pair<Any?, Any?>? = kotlin.Pair("Да", "Нет"),
) {
    val (yes, no) = labels ?: kotlin.Pair("Да", "Нет")
    Row(
        modifier.height(height.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, Modifier.weight(1f))
        drawButton(yes.toString(), checked, { if (!checked) onToggle() }, Modifier, 120f, 0f)
        drawButton(no.toString(), !checked, { if (checked) onToggle() }, Modifier, 120f, 0f)
    }
}

@Composable
fun SettingSwitch(title: String, checked: Boolean, onToggle: () -> Unit, modifier: Modifier = Modifier, height: Float = 50f, labels: kotlin.Pair<Any?, Any?>? = null) =
    yesNoField(title, checked, onToggle, modifier, height, labels)

@Composable
fun F(title: String, checked: Boolean, onToggle: () -> Unit, modifier: Modifier = Modifier, height: Float = 50f, labels: kotlin.Pair<Any?, Any?>? = null) =
    yesNoField(title, checked, onToggle, modifier, height, labels)

/** One toolbar item in the button list: pressing it marks the row and shows or hides the item. */
@Composable
fun ToggleRow(label: String, visible: Boolean, selected: Boolean, onSelect: () -> Unit, onToggle: () -> Unit) {
    drawButton((if (visible) "✓ " else "✗ ") + label, selected, { onSelect(); onToggle() }, Modifier, 480f, 46f)
}

/** A round toolbar button: the icon on a gradient of the given colors, tinted with color. */
@Composable
fun drawProgressItem(
    icon: ImageVector,
    gradient: List<*>,
    color: Long,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource? = null,
    size: Float = 64f,
    padding: Float = 14f,
) {
    @Suppress("UNCHECKED_CAST")
    val colors = gradient as List<Color>
    val background = if (colors.size >= 2) Brush.linearGradient(colors) else Brush.linearGradient(listOf(Color.Gray, Color.DarkGray))
    Box(
        modifier
            .size(size.dp)
            .background(background, RoundedCornerShape(50))
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription = label, modifier = Modifier.padding(padding.dp), tint = Color(color.toULong()))
    }
}

@Composable
fun drawAppIconProgressPanel(title: String, icon: ImageVector, gradient: List<*>, color: Long, onClick: () -> Unit, modifier: Modifier) {
    drawProgressItem(icon, gradient, color, title, onClick, modifier)
}

/** A companion tile: the picture, then the name; pressing it picks the persona. */
@Composable
fun drawLabeledTile(persona: Any?, selected: Boolean, onClick: (Any?) -> Unit, modifier: Modifier, name: String, imageRes: Int) {
    Column(
        modifier.clickable { onClick(persona) }.padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(imageRes), name, Modifier.size(150.dp))
        Text(name, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
    }
}

/** The "no companion" choice under the tiles. */
@Composable
fun drawAppTitleLabel(title: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    drawButton(title, selected, onClick, modifier, 0f, 46f)
}
