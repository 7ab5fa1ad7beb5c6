package unnamed

// Renamed static holders of androidx.compose.ui.graphics.Color / ColorKt / SolidColor. Color arrives
// as compiled code passes it (the packed long); a boxed Color travels as Any. Its members have
// mangled JVM names, so these holders are Kotlin; each member hands on to the library.

import androidx.compose.ui.graphics.Brush as UiBrush
import androidx.compose.ui.graphics.Color as UiColor
import androidx.compose.ui.graphics.SolidColor as UiSolidColor
import androidx.compose.ui.graphics.toArgb as uiToArgb

private fun packedOf(color: UiColor): Long = color.value.toLong()

private fun uiColor(packed: Long): UiColor = UiColor(packed.toULong())

// ColorKt: Color(Long) / Color(Int) / toArgb()
object ColorUtils {
    @JvmStatic fun fromArgbLong(argb: Long): Long = packedOf(UiColor(argb))
    @JvmStatic fun color(argb: Long): Long = packedOf(UiColor(argb))
    @JvmStatic fun pack(argb: Long): Long = packedOf(UiColor(argb))
    @JvmStatic fun fromArgbInt(argb: Int): Long = packedOf(UiColor(argb))
    @JvmStatic fun fromArgb(argb: Int): Long = packedOf(UiColor(argb))
    @JvmStatic fun fromInt(argb: Int): Long = packedOf(UiColor(argb))
    @JvmStatic fun toArgb(color: Long): Int = uiColor(color).uiToArgb()
    @JvmStatic fun toArgbInt(color: Long): Int = uiColor(color).uiToArgb()
}

// Color: Unspecified / Black, box-impl / unbox-impl, alpha, copy(alpha = …), SolidColor(color)
object ColorValue {
    @JvmField val UNSPECIFIED: Long = packedOf(UiColor.Unspecified)
    @JvmField val DEFAULT: Long = packedOf(UiColor.Black)
    @JvmField val defaultColor: Long = packedOf(UiColor.Black)
    @JvmStatic fun box(color: Long): Any = uiColor(color)
    @JvmStatic fun unbox(color: Any?): Long = packedOf(color as UiColor)
    @JvmStatic fun alpha(color: Long): Float = uiColor(color).alpha
    @JvmStatic fun withAlpha(color: Long, alpha: Float): Long = packedOf(uiColor(color).copy(alpha = alpha))
    @JvmStatic fun copyAlpha(color: Long, alpha: Float): Long = packedOf(uiColor(color).copy(alpha = alpha))
    @JvmStatic fun solid(color: Long): UiBrush = UiSolidColor(uiColor(color))
}

// Color.copy(alpha = …)
object ChromaColors {
    @JvmStatic fun withAlpha(color: Long, alpha: Float): Long = packedOf(uiColor(color).copy(alpha = alpha))
}

// Color.copy(alpha = …)
object Colors {
    @JvmStatic fun withAlpha(color: Long, alpha: Float): Long = packedOf(uiColor(color).copy(alpha = alpha))
}

// Color.Black, the fill of the Material icon paths
object IconColors {
    @JvmField val FILL: Long = packedOf(UiColor.Black)
}
