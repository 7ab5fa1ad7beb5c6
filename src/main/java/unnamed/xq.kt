// R8's xq, androidx.compose.ui.graphics.Color (moved here from MainScreenHolders.kt so the screens that use it don't wait on MainScreen).
package unnamed

import androidx.compose.ui.graphics.Color

// a boxes a packed colour, c (the field) is white, c (the function) copies one with a new alpha.
object xq {
    @JvmField val c: Long = Color.White.value.toLong()
    @JvmStatic fun a(color: Long): Color = Color(color.toULong())
    @JvmStatic fun c(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
