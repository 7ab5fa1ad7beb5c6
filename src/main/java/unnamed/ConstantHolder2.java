/*
 * Holds the graphics library's rectangle shape as a static constant; the private constructor
 * blocks instantiation.
 */
package unnamed;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

// Hands on to androidx.compose.ui.graphics.RectangleShape.
public final class ConstantHolder2 {
    public static final Shape DefaultCorner = RectangleShapeKt.getRectangleShape();

    private ConstantHolder2() {
    }
}
