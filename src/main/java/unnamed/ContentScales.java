/*
 * Exposes ContentScale.Fit, which scales content uniformly to fit inside its bounds, as the
 * default.
 */
package unnamed;

import androidx.compose.ui.layout.ContentScale;

// Hands on to androidx.compose.ui.layout.ContentScale.Companion.
public final class ContentScales {
    public static final ContentScale DEFAULT_SCALE = ContentScale.Companion.getFit();

    private ContentScales() {
    }
}
