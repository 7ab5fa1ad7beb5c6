package unnamed

// R8 names that OnboardingContent's kind 0 (the avatar camera button) uses.

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** The camera button's icon: a camera body with its lens, 24 by 24. */
object jt3 {
    private var icon: ImageVector? = null

    @JvmStatic
    fun a(): ImageVector = icon ?: ImageVector.Builder("Camera", 24.dp, 24.dp, 24f, 24f).apply {
        path(fill = SolidColor(Color.White)) {
            moveTo(4f, 7f); lineTo(8f, 7f); lineTo(9.5f, 5f); lineTo(14.5f, 5f); lineTo(16f, 7f); lineTo(20f, 7f)
            lineTo(20f, 19f); lineTo(4f, 19f); close()
        }
        path(fill = SolidColor(Color.Black)) {
            moveTo(12f, 9f); arcToRelative(4f, 4f, 0f, true, true, 0f, 8f); arcToRelative(4f, 4f, 0f, true, true, 0f, -8f); close()
        }
    }.build().also { icon = it }
}

/**
 * The camera button's gradient: a(palette, gradient, h) gives the gradient the button is drawn
 * with (the palette does not change it); b and h are the empty defaults it is handed.
 */
object sb1 {
    @JvmField val b: List<Any?> = emptyList()
    @JvmField val h: List<Any?> = emptyList()

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun a(palette: ColorPalette, gradient: List<*>, fallback: List<*>): List<*> = gradient.ifEmpty { fallback }
}
