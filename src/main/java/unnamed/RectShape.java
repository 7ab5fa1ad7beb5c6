/*
 * Holds Compose's rectangle shape in a static field, read once when the class initializes.
 */
package unnamed;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

// Hands on to androidx.compose.ui.graphics.RectangleShapeKt (RectangleShape).
public final class RectShape {
    public static final Shape INSTANCE = RectangleShapeKt.getRectangleShape();
}
