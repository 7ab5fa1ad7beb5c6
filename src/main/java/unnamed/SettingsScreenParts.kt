package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

// Small names the «Экран» content (SettingsScreen) reads: its text sizes, shape and alignment, and
// its row actions.

/** The settings card's text sizes; hands on to ThemeMetrics (q72). */
object AppColors {
    @JvmField val scale: Int = ThemeMetrics.REVISION
    @JvmField val titleSize: Long = ThemeMetrics.TITLE_TEXT_SIZE
    @JvmField val bodySize: Long = ThemeMetrics.BODY_TEXT_SIZE
    @JvmField val labelSize: Long = ThemeMetrics.HEADER_TEXT_SIZE
}

/** The card's rounded shape; hands on to RoundedCornerShape. */
object Dimens {
    @JvmStatic
    fun roundedShape(radius: Float): Shape = RoundedCornerShape(radius.dp)
}

/** The alignment of the card's notes: the start of the line (center() for centred lines). */
object DefaultStyle {
    @JvmStatic
    @JvmName("current")
    fun current(): TextAlign? = TextAlign.Start

    @JvmStatic
    @JvmName("center")
    fun center(): TextAlign? = TextAlign.Center
}

/** Tells a custom splash video from a picture (CustomSplash.isVideo). */
object MediaFiles {
    @JvmStatic
    fun isVideo(path: String): Boolean = CustomSplash.isVideo(path)
}

/** A yes/no row: hands the other value to its handler. */
class BoolAction(private val handler: (Any?) -> Any?, private val value: Boolean, @Suppress("unused") private val kind: Byte) :
    () -> Unit {
    override fun invoke() {
        handler(!value)
    }
}

/** A numbered choice: hands its index to the handler. */
class IndexAction(private val handler: (Any?) -> Any?, private val index: Int, @Suppress("unused") private val kind: Byte) :
    () -> Unit {
    override fun invoke() {
        handler(index)
    }
}

/** A named choice (a text colour): hands its key to the handler. */
class TextAction(private val handler: (Any?) -> Any?, private val key: String, @Suppress("unused") private val kind: Byte) :
    () -> Unit {
    override fun invoke() {
        handler(key)
    }
}

/** A separate button's switch: hands (key, shown) to owner, shown being the other of its value (shown when unset). */
class OwnerAction(
    private val owner: (Any?, Any?) -> Any?,
    private val key: String,
    private val checked: Map<*, *>,
    @Suppress("unused") private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        owner(key, !((checked[key] as Boolean?) ?: true))
    }
}
