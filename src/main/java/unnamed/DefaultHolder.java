/*
 * Holds one mutable static ImageVector, null until some caller assigns it.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class DefaultHolder {
   public static ImageVector defaultValue;
}
