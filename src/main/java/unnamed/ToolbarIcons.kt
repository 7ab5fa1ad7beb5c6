package unnamed

// The icons and gradients that ToolbarIconContent (the «ТВ», «Радио» and wiki buttons) draws with.

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private fun icon(name: String, nodes: androidx.compose.ui.graphics.vector.PathBuilder.() -> Unit): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).apply { path(fill = SolidColor(Color.Black), pathBuilder = nodes) }.build()

/** The unselected TV button's icon (Material Filled.Tv). */
object TvIcon {
    private val icon by lazy {
        icon("Filled.Tv") {
            moveTo(21f, 3f); horizontalLineTo(3f); curveTo(1.9f, 3f, 1f, 3.9f, 1f, 5f); verticalLineToRelative(12f)
            curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(5f); verticalLineToRelative(2f)
            horizontalLineToRelative(8f); verticalLineToRelative(-2f); horizontalLineToRelative(5f)
            curveToRelative(1.1f, 0f, 1.99f, -0.9f, 1.99f, -2f); lineTo(23f, 5f); curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f); close()
            moveTo(21f, 17f); horizontalLineTo(3f); verticalLineTo(5f); horizontalLineToRelative(18f); verticalLineToRelative(12f); close()
        }
    }
    @JvmStatic fun get(): ImageVector = icon
}

/** The icon of a playing TV or radio button, which stops it (Material Filled.Stop). */
object ActiveIcon {
    private val icon by lazy { icon("Filled.Stop") { moveTo(6f, 6f); horizontalLineToRelative(12f); verticalLineToRelative(12f); horizontalLineTo(6f); close() } }
    @JvmStatic fun get(): ImageVector = icon
}

/** The buttons' gradients: styled(palette, base, style) is the gradient drawn, as sb1.a gives it. */
object ItemStyles {
    @JvmField val TV_STYLE: List<Any?> = emptyList()
    @JvmField val RADIO_STYLE: List<Any?> = emptyList()
    @JvmField val WIKI_STYLE: List<Any?> = emptyList()
    @JvmStatic fun styled(palette: ColorPalette, base: List<*>, style: List<*>): List<*> = sb1.a(palette, base, style)
}
