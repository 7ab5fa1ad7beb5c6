/*
 * Lets Java code reach the text composable by forwarding every argument to v32.b, unchanged and in
 * the same order.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import kotlin.jvm.functions.Function1;

// Hands on to androidx.compose.material3.TextKt.Text (through v32.b).
public final class TextViews {
    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
            long letterSpacing, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            Function1 onTextLayout, TextStyle style, Composer composer,
            int changed, int changed1, int defaults) {
        // Nothing is checked or defaulted here; the Composer and the changed, changed1 and
        // defaults ints go through exactly as given.
        v32.b(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap,
                maxLines, onTextLayout, style, composer, changed, changed1, defaults);
    }
}
