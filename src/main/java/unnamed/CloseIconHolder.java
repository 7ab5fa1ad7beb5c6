package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class CloseIconHolder {
    /**
     * Filled by ToolbarIconContent on the first selected wiki draw; null until then.
     */
    public static ImageVector cachedIcon;
}
