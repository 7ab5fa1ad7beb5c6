/*
 * Publishes Compose's RectangleShape under two static names for Java callers.
 */
package unnamed;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

// Hands on to androidx.compose.ui.graphics.RectangleShapeKt (RectangleShape).
public final class ShapeDefaults {
    public static final Shape RECTANGLE = RectangleShapeKt.getRectangleShape();
    /**
     * Same object as RECTANGLE under a lowercase alias.
     */
    public static final Shape rectangle = RECTANGLE;
}
