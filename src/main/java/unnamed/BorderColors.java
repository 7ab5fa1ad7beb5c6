package unnamed;

import androidx.compose.ui.text.font.FontWeight;

// Hands on to androidx.compose.ui.text.font.FontWeight.Companion (a font weight, despite the name).
public final class BorderColors {
    public static final FontWeight heading = FontWeight.Companion.getBold();

    private BorderColors() {
    }
}
