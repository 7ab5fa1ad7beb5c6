package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class MenuBookIconHolder {
    /**
     * Filled by ToolbarIconContent on the first unselected wiki draw; null until then.
     */
    public static ImageVector cachedIcon;
}
