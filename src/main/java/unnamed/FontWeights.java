package unnamed;

import androidx.compose.ui.text.font.FontWeight;

// Hands on to androidx.compose.ui.text.font.FontWeight.Companion (the screens' title weight, bold as ChatUi's titles).
public final class FontWeights {
    public static final FontWeight TITLE = FontWeight.Companion.getBold();
}
