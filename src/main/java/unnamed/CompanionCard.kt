/*
 * Draws a companion tile's card as an empty Box whose modifier paints the brush inside the shape's
 * outline, composed with the caller's composer.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape

/** The card behind a companion tile (CompanionPickerContent kind 0): the brush in the shape. */
object CompanionCard {
    /**
     * The Box has no children, so its size comes only from the modifier and the incoming
     * constraints; background fills the shape's outline with the brush and draws nothing outside
     * it.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun show(
        modifier: Modifier, trimmer: Any?, size: Any?, shape: Shape, selected: Boolean, brush: Brush, insets: Any?,
        typography: Typography, onClick: Function1<*, *>?, composer: Composer, flags: Int, selectedIconRes: Int,
    ) = invokeComposable(composer) { Box(modifier.background(brush, shape)) }
}
