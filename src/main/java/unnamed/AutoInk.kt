package unnamed

// Automatic text colour for the main screen: dark or light text, whichever reads best on the wallpaper.

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.graphics.Color
import kotlin.math.pow

/**
 * The chosen text colour (packed), whether the background counts as light (so the text is dark),
 * the lowest contrast ratio of the text against the sampled background, and whether a scrim is
 * needed under the text because that contrast stays below 4.5:1.
 */
class InkChoice(
    @JvmField val color: Long,
    @JvmField val lightBackground: Boolean,
    @JvmField val worstContrast: Float,
    @JvmField val needsScrim: Boolean,
)

object AutoInk {
    private val light: Long = Color.White.value.toLong()
    private val dark: Long = Color(0xFF111111).value.toLong()

    /** Light text, the colour used when nothing can be sampled. */
    @JvmField val defaultColor: Long = light

    /** Relative luminance (WCAG) of an 0xRRGGBB colour. */
    @JvmStatic
    fun luminance(rgb: Int): Float {
        fun channel(c: Int): Double {
            val v = c / 255.0
            return if (v <= 0.03928) v / 12.92 else ((v + 0.055) / 1.055).pow(2.4)
        }
        val l = 0.2126 * channel(rgb shr 16 and 0xff) + 0.7152 * channel(rgb shr 8 and 0xff) +
            0.0722 * channel(rgb and 0xff)
        return l.toFloat()
    }

    private fun contrast(a: Float, b: Float): Float = (maxOf(a, b) + 0.05f) / (minOf(a, b) + 0.05f)

    /** Picks the text colour whose worst contrast over the first count luminances is higher. */
    @JvmStatic
    fun forLuminances(luminances: FloatArray, count: Int): InkChoice {
        val n = count.coerceIn(1, luminances.size)
        var worstDark = Float.MAX_VALUE
        var worstLight = Float.MAX_VALUE
        for (i in 0 until n) {
            worstDark = minOf(worstDark, contrast(luminances[i], luminance(0x111111)))
            worstLight = minOf(worstLight, contrast(luminances[i], 1f))
        }
        val useDark = worstDark > worstLight
        val worst = if (useDark) worstDark else worstLight
        return InkChoice(if (useDark) dark else light, useDark, worst, worst < 4.5f)
    }

    /**
     * Samples the wallpaper (the image at uri, a file path or content uri, or else the drawable
     * res) on an 8×8 grid; null when neither can be read.
     */
    @JvmStatic
    fun fromWallpaper(context: Context, uri: String?, res: Int?): InkChoice? {
        val options = BitmapFactory.Options().apply { inSampleSize = 8 }
        val bitmap: Bitmap? = try {
            when {
                uri != null && uri.startsWith("/") -> BitmapFactory.decodeFile(uri, options)
                uri != null -> context.contentResolver.openInputStream(Uri.parse(uri))?.use {
                    BitmapFactory.decodeStream(it, null, options)
                }
                res != null -> BitmapFactory.decodeResource(context.resources, res, options)
                else -> null
            }
        } catch (e: Exception) {
            null
        }
        if (bitmap == null || bitmap.width == 0 || bitmap.height == 0) return null
        val samples = FloatArray(64)
        for (y in 0 until 8) {
            for (x in 0 until 8) {
                val pixel = bitmap.getPixel((2 * x + 1) * bitmap.width / 16, (2 * y + 1) * bitmap.height / 16)
                samples[y * 8 + x] = luminance(pixel and 0xffffff)
            }
        }
        return forLuminances(samples, samples.size)
    }
}
