/*
 * Exposes the bold weight (700) as a static FontWeight for Java callers.
 */
package unnamed;

import androidx.compose.ui.text.font.FontWeight;

// Hands on to androidx.compose.ui.text.font.FontWeight.Companion.
public final class FontWeightSpec {
    public static final FontWeight EMPHASIZED = FontWeight.Companion.getBold();

    private FontWeightSpec() {
    }
}
