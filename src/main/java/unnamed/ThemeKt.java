/*
 * Composable theme wrapper. It builds a dark color set from fixed tokens when z is true, or a
 * light scheme from three palette colors otherwise, and provides that set with standard typography
 * around the content lambda. The restart group lets Compose rerun this function alone with the
 * same arguments when its inputs change.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;

public abstract class ThemeKt {
    public static final void AppTheme(final boolean z, final ComposableLambdaImpl stateCell, Composer composer, final int i) {
        composer.startRestartGroup(1621201439);
        // Bits for z: 4 if it changed since the last composition, 2 if not, combined with the
        // caller's flags in i.
        int i2 = (composer.changed(z) ? 4 : 2) | i;
        // Work may be skipped only when the masked flags equal 18. For example, z unchanged gives
        // 2, and with the caller passing i = 16 the mask yields 18, so the body may be skipped.
        if (composer.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            composer.startDefaults();
            // When bit 1 of i is set and the defaults are still valid, the default-argument
            // section is skipped.
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            ColorsHolder colorsHolder;
            if (z) {
                ProvidableCompositionLocal<ColorScheme> schemeLocal = ColorSchemeKt.getLocalColorScheme();
                colorsHolder = new ColorsHolder(ColorPalette2.darkPrimary, DarkColorTokens.onPrimary, DarkColorTokens.primaryContainer,
                        DarkColorTokens.onPrimaryContainer, DarkColorTokens.inversePrimary, ColorPalette2.darkSecondary,
                        DarkColorTokens.onSecondary, DarkColorTokens.secondaryContainer, DarkColorTokens.onSecondaryContainer,
                        ColorPalette2.darkTertiary, DarkColorTokens.onTertiary, DarkColorTokens.tertiaryContainer,
                        DarkColorTokens.onTertiaryContainer, DarkColorTokens.background, DarkColorTokens.onBackground,
                        DarkColorTokens.surface, DarkColorTokens.onSurface, DarkColorTokens.surfaceVariant,
                        DarkColorTokens.onSurfaceVariant, ColorPalette2.darkPrimary, DarkColorTokens.inverseSurface,
                        DarkColorTokens.inverseOnSurface, DarkColorTokens.error, DarkColorTokens.onError,
                        DarkColorTokens.errorContainer, DarkColorTokens.onErrorContainer, DarkColorTokens.outline,
                        DarkColorTokens.outlineVariant, DarkColorTokens.scrim);
            } else {
                colorsHolder = ThemeDefaults.lightScheme(ColorPalette2.lightPrimary, ColorPalette2.lightSecondary, ColorPalette2.lightTertiary, 536870366);
            }
            ThemeWrapper.provide(colorsHolder, null, TypographyDefaults.standard, stateCell, composer, 3456);
        } else {
            composer.skipToGroupEnd();
        }
        // When a restart scope exists, MessageBubbleLambda captures z, the content and i, so a
        // recomposition calls this function again with them.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new MessageBubbleLambda(z, stateCell, i));
        }
    }
}
