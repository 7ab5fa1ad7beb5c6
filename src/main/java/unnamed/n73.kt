package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

// Hands on to androidx.compose.ui.graphics.ColorKt (toArgb of a Color passed packed).
object n73 {
    @JvmStatic
    fun e(color: Long): Int = Color(color.toULong()).toArgb()
}
