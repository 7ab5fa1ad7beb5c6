/*
 * Gives Java callers a static RectangleShape field and a builder for rounded shapes.
 */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

// Hands on to androidx.compose.ui.graphics.RectangleShape and foundation's RoundedCornerShape(Dp).
object Shapes {
    @JvmField
    val RECTANGLE: Shape = RectangleShape

    /**
     * radius is read as dp and rounds all four corners equally.
     */
    @JvmStatic
    fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
