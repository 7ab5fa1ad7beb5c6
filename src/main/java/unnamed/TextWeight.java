/*
 * Names for two FontWeight constants. Five names share one bold instance, so comparing any two of
 * them by reference is true.
 */
package unnamed;

import androidx.compose.ui.text.font.FontWeight;

// Hands on to androidx.compose.ui.text.font.FontWeight.Companion.
public final class TextWeight {
    public static final FontWeight bold = FontWeight.Companion.getBold();
    public static final FontWeight BOLD = bold;
    public static final FontWeight strong = bold;
    public static final FontWeight STRONG = bold;
    public static final FontWeight heading = bold;
    /**
     * MEDIUM is the only weight here that is not bold.
     */
    public static final FontWeight MEDIUM = FontWeight.Companion.getMedium();
}
