package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isUnspecified

// Hands on to androidx.compose.ui.geometry.OffsetKt (isUnspecified of an Offset passed packed).
object PackedOffset {
    @JvmStatic
    fun isUnspecified(offset: Long): Boolean = Offset(offset).isUnspecified
}
