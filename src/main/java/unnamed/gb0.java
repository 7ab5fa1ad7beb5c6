/*
 * Font weights read once at class load: Normal is 400, Medium 500, SemiBold 600 and Bold 700.
 */
package unnamed;

import androidx.compose.ui.text.font.FontWeight;

// Hands on to androidx.compose.ui.text.font.FontWeight.Companion.
public final class gb0 {
    public static final FontWeight f = FontWeight.Companion.getNormal();
    public static final FontWeight g = FontWeight.Companion.getMedium();
    public static final FontWeight h = FontWeight.Companion.getSemiBold();
    public static final FontWeight i = FontWeight.Companion.getBold();
}
