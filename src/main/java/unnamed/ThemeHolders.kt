// The holders ThemeKt.AppTheme uses: material3's ColorScheme and dark tokens, lightColorScheme, MaterialTheme, Typography, and the theme's six colours.
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Rebuilds a Color from its packed 64-bit value as is, the inverse of packed(). It does not read
 * the Long as an ARGB literal, so pass values that come from packed() or from the fields below.
 */
private fun c(value: Long) = Color(value.toULong())
/**
 * Gives a Color's packed bits as a signed Long so Java can store and pass them. An sRGB colour
 * keeps its ARGB in the top 32 bits, so opaque colours come out negative.
 */
private fun Color.packed(): Long = value.toLong()

/** A material3 ColorScheme; the 29-colour constructor is the one darkColorScheme fills in. */
class ColorsHolder(@JvmField val scheme: ColorScheme) {
    // Each Long goes through c(), so every argument must be a packed value. All 29 go into
    // darkColorScheme's parameters of the same names, and any colour it has beyond these keeps its
    // default.
    constructor(
        primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long,
        secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long,
        tertiary: Long, onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long,
        background: Long, onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long, onSurfaceVariant: Long,
        surfaceTint: Long, inverseSurface: Long, inverseOnSurface: Long, error: Long, onError: Long,
        errorContainer: Long, onErrorContainer: Long, outline: Long, outlineVariant: Long, scrim: Long,
    ) : this(darkColorScheme(
        primary = c(primary), onPrimary = c(onPrimary), primaryContainer = c(primaryContainer),
        onPrimaryContainer = c(onPrimaryContainer), inversePrimary = c(inversePrimary), secondary = c(secondary),
        onSecondary = c(onSecondary), secondaryContainer = c(secondaryContainer), onSecondaryContainer = c(onSecondaryContainer),
        tertiary = c(tertiary), onTertiary = c(onTertiary), tertiaryContainer = c(tertiaryContainer),
        onTertiaryContainer = c(onTertiaryContainer), background = c(background), onBackground = c(onBackground),
        surface = c(surface), onSurface = c(onSurface), surfaceVariant = c(surfaceVariant), onSurfaceVariant = c(onSurfaceVariant),
        surfaceTint = c(surfaceTint), inverseSurface = c(inverseSurface), inverseOnSurface = c(inverseOnSurface),
        error = c(error), onError = c(onError), errorContainer = c(errorContainer), onErrorContainer = c(onErrorContainer),
        outline = c(outline), outlineVariant = c(outlineVariant), scrim = c(scrim),
    ))
}

/** material3's dark colour tokens, as darkColorScheme() has them. */
object DarkColorTokens {
    /**
     * One default dark scheme, built when the object first initialises; each field below is a
     * packed snapshot of one of its colours, taken at that moment.
     */
    private val s = darkColorScheme()
    /**
     * There are 25 fields; primary, secondary, tertiary and surfaceTint have none here.
     */
    @JvmField val onPrimary = s.onPrimary.packed()
    @JvmField val primaryContainer = s.primaryContainer.packed()
    @JvmField val onPrimaryContainer = s.onPrimaryContainer.packed()
    @JvmField val inversePrimary = s.inversePrimary.packed()
    @JvmField val onSecondary = s.onSecondary.packed()
    @JvmField val secondaryContainer = s.secondaryContainer.packed()
    @JvmField val onSecondaryContainer = s.onSecondaryContainer.packed()
    @JvmField val onTertiary = s.onTertiary.packed()
    @JvmField val tertiaryContainer = s.tertiaryContainer.packed()
    @JvmField val onTertiaryContainer = s.onTertiaryContainer.packed()
    @JvmField val background = s.background.packed()
    @JvmField val onBackground = s.onBackground.packed()
    @JvmField val surface = s.surface.packed()
    @JvmField val onSurface = s.onSurface.packed()
    @JvmField val surfaceVariant = s.surfaceVariant.packed()
    @JvmField val onSurfaceVariant = s.onSurfaceVariant.packed()
    @JvmField val inverseSurface = s.inverseSurface.packed()
    @JvmField val inverseOnSurface = s.inverseOnSurface.packed()
    @JvmField val error = s.error.packed()
    @JvmField val onError = s.onError.packed()
    @JvmField val errorContainer = s.errorContainer.packed()
    @JvmField val onErrorContainer = s.onErrorContainer.packed()
    @JvmField val outline = s.outline.packed()
    @JvmField val outlineVariant = s.outlineVariant.packed()
    @JvmField val scrim = s.scrim.packed()
}

/**
 * The theme's primary, secondary and tertiary colours, dark and light. The first commit doesn't hold their
 * values; these are those of Android Studio's new-project theme, whose shape AppTheme has.
 */
object ColorPalette2 {
    /**
     * Color(Long) here reads an ARGB literal, unlike c(). packed() then stores the packed form:
     * for example, 0xFFD0BCFF becomes 0xFFD0BCFF00000000, which c() turns back into the same
     * colour.
     */
    @JvmField val darkPrimary = Color(0xFFD0BCFF).packed()
    @JvmField val darkSecondary = Color(0xFFCCC2DC).packed()
    @JvmField val darkTertiary = Color(0xFFEFB8C8).packed()
    @JvmField val lightPrimary = Color(0xFF6650A4).packed()
    @JvmField val lightSecondary = Color(0xFF625B71).packed()
    @JvmField val lightTertiary = Color(0xFF7D5260).packed()
}

/**
 * Each Long must be a packed value (see c()). The scheme goes straight into ColorsHolder's primary
 * constructor and does not pass through darkColorScheme.
 */
object ThemeDefaults {
    /** lightColorScheme(primary, secondary, tertiary), the mask leaving every other colour at its default. */
    @JvmStatic fun lightScheme(primary: Long, secondary: Long, tertiary: Long, mask: Int): ColorsHolder =
        ColorsHolder(lightColorScheme(primary = c(primary), secondary = c(secondary), tertiary = c(tertiary)))
}

object TypographyDefaults {
    /**
     * One default Material 3 Typography, made when the object initialises and shared by every
     * caller that reads standard.
     */
    @JvmField val standard = Typography()
}

/**
 * Java entry point to MaterialTheme for callers that hold the content as an untyped object.
 */
object ThemeWrapper {
    /**
     * MaterialTheme(colorScheme, shapes, typography, content); null shapes keep the theme's. content is the
     * composable lambda (ComposableLambdaImpl) that ThemeKt hands over.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    fun provide(colors: ColorsHolder, shapes: Shapes?, typography: Typography, content: Any) {
        // MaterialTheme.shapes reads the shapes in effect where provide is called. content must be
        // a no-argument composable function, or the cast throws ClassCastException.
        MaterialTheme(colorScheme = colors.scheme, shapes = shapes ?: MaterialTheme.shapes, typography = typography,
            content = content as @Composable () -> Unit)
    }
}
