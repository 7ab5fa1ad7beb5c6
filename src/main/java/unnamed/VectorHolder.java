/*
 * Mutable static slot for one ImageVector, null until something assigns it.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class VectorHolder {
    public static ImageVector cachedVector;
}
