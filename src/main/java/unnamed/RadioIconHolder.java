/*
 * Caches the Filled.Radio ImageVector that ToolbarIconContent builds the first time it needs it;
 * the field is null until then.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class RadioIconHolder {
    public static ImageVector cachedIcon;
}
