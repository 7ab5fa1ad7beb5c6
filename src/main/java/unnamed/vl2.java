/*
 * Holds Compose's plain rectangle shape, for clips, backgrounds and borders with square corners.
 */
package unnamed;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

// Hands on to androidx.compose.ui.graphics.RectangleShapeKt (RectangleShape).
public final class vl2 {
    public static final Shape a = RectangleShapeKt.getRectangleShape();
}
