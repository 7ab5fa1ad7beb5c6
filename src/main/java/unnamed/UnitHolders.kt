package unnamed

// Renamed static holders of androidx.compose.ui value classes (Dp, TextAlign, KeyEvent), the
// rounded shape built from a Dp and a BitmapPainter built from a Bitmap. Values arrive as compiled
// code passes them (float, int); a boxed value travels as Any. Their members have mangled JVM
// names, so these holders are Kotlin; each member hands on to the library.

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.asImageBitmap as uiAsImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp as UiDp
import androidx.compose.ui.unit.dp as uiDp

// RoundedCornerShape(value.dp)
object Dp {
    @JvmStatic fun dp(value: Float): Shape = RoundedCornerShape(value.uiDp)
}

// Dp: box-impl / unbox-impl
object DpValue {
    @JvmStatic fun box(value: Float): Any = value.uiDp
    @JvmStatic fun unbox(value: Any?): Float = (value as UiDp).value
}

// TextAlign: box-impl of the value compiled code passes (Left 1, Right 2, Center 3, Justify 4, Start 5, End 6)
object Indent {
    @JvmStatic fun box(value: Int): Any = when (value) {
        1 -> androidx.compose.ui.text.style.TextAlign.Left
        2 -> androidx.compose.ui.text.style.TextAlign.Right
        3 -> androidx.compose.ui.text.style.TextAlign.Center
        4 -> androidx.compose.ui.text.style.TextAlign.Justify
        5 -> androidx.compose.ui.text.style.TextAlign.Start
        6 -> androidx.compose.ui.text.style.TextAlign.End
        else -> androidx.compose.ui.text.style.TextAlign.Unspecified
    }
}

// androidx.compose.ui.input.key.KeyEvent as it arrives boxed; event is its nativeKeyEvent
class KeyEventContainer(value: Any?) {
    @JvmField val event: android.view.KeyEvent = (value as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
}

// BitmapPainter(bitmap.asImageBitmap()); its constructor has IntOffset/IntSize defaults
object BitmapPainters {
    @JvmStatic fun of(bitmap: android.graphics.Bitmap): androidx.compose.ui.graphics.painter.BitmapPainter =
        androidx.compose.ui.graphics.painter.BitmapPainter(bitmap.uiAsImageBitmap())
}

// The R8-merged alignment lambda passed, by its tag, to the spacedBy arrangement Stroke (see
// FoundationModifierHolders.kt), which keeps it unused.
class Corner(@JvmField val kind: Byte)
