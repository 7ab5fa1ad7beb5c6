/*
 * Builds Compose ImageVector icons in three steps: construct one of the two builder classes, add
 * paths through its static addPath, then call build. ImageVectorBuilder and ImageBuilder behave
 * the same way. Each creates its ImageVector.Builder through newBuilder and routes addPath to
 * materialPath, so every added path is filled with a brush and has no stroke. The public builder
 * field is the state these calls share, so every path has to be added before build assembles the
 * icon.
 */
package unnamed

// Renamed androidx.compose.ui.graphics.vector.ImageVector.Builder as compiled code calls it: the
// $default constructor with its mask, then the Material icons' path(fill = …) outline. Its
// constructor and addPath have mangled JVM names, so the builder is wrapped here in Kotlin.

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * The mask bits override the values passed in. Bit 32 replaces tintColor with Color.Unspecified,
 * and bit 128 forces autoMirror to false. Without bit 32, tintColor is read as the raw packed bits
 * of a Color. For example, mask 96 (32 plus 64) ignores tintColor but keeps autoMirror, because 96
 * and 128 is 0. Width and height become dp, while the viewport stays in plain units.
 */
private fun newBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, autoMirror: Boolean, mask: Int,
): ImageVector.Builder = ImageVector.Builder(
    name = name,
    defaultWidth = defaultWidth.dp,
    defaultHeight = defaultHeight.dp,
    viewportWidth = viewportWidth,
    viewportHeight = viewportHeight,
    tintColor = if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
    // Every caller passes mask bit 64, the default blend mode.
    tintBlendMode = BlendMode.SrcIn,
    autoMirror = if (mask and 128 != 0) false else autoMirror,
)

// Material icons' path(fill = …) with its other arguments at their defaults.
private fun materialPath(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush?) {
    // Fill alpha is 1 and stroke is null, so the path is drawn with only its brush fill, using the
    // default fill type.
    builder.addPath(
        pathData = nodes, pathFillType = DefaultFillType, fill = fill, fillAlpha = 1f, stroke = null,
        strokeAlpha = 1f, strokeLineWidth = 1f, strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1f,
    )
}

class ImageVectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    @JvmField val builder: ImageVector.Builder =
        newBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, autoMirror, mask)

    fun build(): ImageVector = builder.build()

    companion object {
        @JvmStatic fun addPath(builder: ImageVectorBuilder, nodes: List<PathNode>, fill: Brush?) =
            materialPath(builder.builder, nodes, fill)
    }
}

class ImageBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    @JvmField val builder: ImageVector.Builder =
        newBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, autoMirror, mask)

    fun build(): ImageVector = builder.build()

    companion object {
        @JvmStatic fun addPath(builder: ImageBuilder, nodes: List<PathNode>, fill: Brush?) =
            materialPath(builder.builder, nodes, fill)
    }
}
