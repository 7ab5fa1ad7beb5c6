package unnamed

// Automatic text colour for the main screen (RenderAppScreen's AutoInk calls): ContrastUtils picks dark
// or light text, whichever reads best on the wallpaper.

import android.content.Context

/**
 * ContrastUtils' result: the chosen text colour (packed), whether the background counts as light (so
 * the text is dark), the lowest contrast ratio of the text against the sampled background, and whether
 * a scrim is needed under the text because that contrast stays below 4.5:1.
 */
class ContrastResult(
    @JvmField val color: Long,
    @JvmField val lightBackground: Boolean,
    @JvmField val worstContrast: Float,
    @JvmField val needsScrim: Boolean,
)

typealias InkChoice = ContrastResult

/** RenderAppScreen's names for ContrastUtils. */
object AutoInk {
    /** Light text, the colour used when nothing can be sampled. */
    @JvmField val defaultColor: Long = ContrastUtils.WHITE

    @JvmStatic fun luminance(rgb: Int): Float = ContrastUtils.relativeLuminance(rgb)

    @JvmStatic fun forLuminances(luminances: FloatArray, count: Int): ContrastResult =
        ContrastUtils.computeContrast(luminances, count)

    @JvmStatic fun fromWallpaper(context: Context, uri: String?, res: Int?): ContrastResult? =
        ContrastUtils.contrastFromImage(context, uri, res)
}
