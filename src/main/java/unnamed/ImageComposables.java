/*
 * Draws a Painter with the foundation Image composable. The caller's changed flags pass through
 * unchanged, and extra bits are ORed into the defaults mask so that Image uses its own defaults in
 * place of the placeholder arguments.
 */
package unnamed;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

// Hands on to androidx.compose.foundation.ImageKt.Image(Painter, ...); colorFilter is left to its default.
public final class ImageComposables {
    public static void imageWithScale(Painter painter, String contentDescription, Modifier modifier, Alignment alignment,
            ContentScale contentScale, float alpha, Composer composer, int changed, int defaults) {
        ImageKt.Image(painter, contentDescription, modifier, alignment, contentScale, alpha, null, composer, changed,
                defaults | 0b1000000);
    }

    // Alignment, contentScale, alpha and colorFilter are left to their defaults.
    public static void image(Painter painter, String contentDescription, Modifier modifier, Composer composer,
            int changed, int defaults) {
        // 0b1111000 sets bits 3 to 6, counting painter as bit 0, so Image ignores the nulls and
        // the 0f passed here.
        ImageKt.Image(painter, contentDescription, modifier, null, null, 0f, null, composer, changed, defaults | 0b1111000);
    }
}
