package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * R8's name for Brush.linearGradient(colors, start, end), the offsets passed packed as Long
 * (0L is Offset.Zero, 0x7F8000007F800000 is Offset.Infinite).
 */
@Suppress("UNCHECKED_CAST")
fun ut0(colors: List<*>, start: Long, end: Long): Brush =
    Brush.linearGradient(colors as List<Color>, Offset(start), Offset(end))
