/*
 * Builds a 24 by 24 shuffle vector icon on first request and keeps it in a static field, so later
 * calls return the same ImageVector without rebuilding it.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.PathBuilder;

public abstract class ShuffleIcons {
    public static ImageVector cache;

    public static final ImageVector getShuffle() {
        ImageVector cached = ShuffleIcons.cache;
        if (cached != null) {
            return cached;
        }
        ImageBuilder builder = new ImageBuilder("Filled.Shuffle", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        int fillType = FillTypes.NON_ZERO;
        Brush fill = ColorValue.solid(ColorValue.DEFAULT);
        PathBuilder path = new PathBuilder();
        // First subpath: a short diagonal stub running from (10.59, 9.17) toward the top-left
        // corner at (4, 5.41).
        path.moveTo(10.59F, 9.17F);
        path.lineTo(5.41F, 4.0F);
        path.lineTo(4.0F, 5.41F);
        path.lineToRelative(5.17F, 5.17F);
        path.lineToRelative(1.42F, -1.41F);
        path.close();
        // Second subpath: the long diagonal from (4, 18.59) up to the corner at (20, 4), closed
        // along the top by the 5.5 step left to (14.5, 4).
        path.moveTo(14.5F, 4.0F);
        path.lineToRelative(2.04F, 2.04F);
        path.lineTo(4.0F, 18.59F);
        path.lineTo(5.41F, 20.0F);
        path.lineTo(17.96F, 7.46F);
        path.lineTo(20.0F, 9.5F);
        path.lineTo(20.0F, 4.0F);
        path.horizontalLineToRelative(-5.5F);
        path.close();
        // Third subpath: the lower arrow, with its corner at (20, 20) and a 5.5 upward edge to
        // (20, 14.5).
        path.moveTo(14.83F, 13.41F);
        path.lineToRelative(-1.41F, 1.41F);
        path.lineToRelative(3.13F, 3.13F);
        path.lineTo(14.5F, 20.0F);
        path.lineTo(20.0F, 20.0F);
        path.verticalLineToRelative(-5.5F);
        path.lineToRelative(-2.04F, 2.04F);
        path.lineToRelative(-3.13F, -3.13F);
        path.close();
        ImageBuilder.addPath(builder, path.getNodes(), fill);
        return ShuffleIcons.cache = builder.build();
    }
}
