package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * The app's text sizes for its settings cards and dialogs (packed TextUnit, sp). g is read only
 * to make sure the class is initialized.
 */
public final class q72 {
    public static final long e = TextUnitKt.getSp(28); // titles
    public static final long d = TextUnitKt.getSp(20); // captions, one-line headers
    public static final long c = TextUnitKt.getSp(18); // body text
    public static final long a = TextUnitKt.getSp(16); // secondary body text
    public static final long b = TextUnitKt.getSp(15); // small print
    public static final int g = 0;
}
