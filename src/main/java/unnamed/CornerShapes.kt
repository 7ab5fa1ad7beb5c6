/*
 * Builds a shape whose four corners share one radius, given as a plain float and read as dp.
 */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// Hands on to foundation's RoundedCornerShape(Dp).
object CornerShapes {
    @JvmStatic
    fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
