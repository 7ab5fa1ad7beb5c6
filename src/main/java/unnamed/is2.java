/*
 * Draws a text field for a plain String value: each edit calls onValueChange, and the caller must
 * feed the new text back in for it to show.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// Hands on to androidx.compose.foundation.text.BasicTextFieldKt.BasicTextField(String, ...). The
// enabled and interactionSource slots are not passed here; the default mask leaves them to defaults.
public final class is2 {
    public static void a(String value, Function1 onValueChange, Modifier modifier, boolean readOnly, TextStyle textStyle,
            KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines,
            int minLines, VisualTransformation visualTransformation, Function1 onTextLayout, Brush cursorBrush,
            Function3 decorationBox, Composer composer, int changed, int changed1, int defaults) {
        // Enabled is always passed as true and interactionSource as null. The caller's defaults
        // mask is ORed in, so slots the caller marks as defaulted also stay default. For example,
        // defaults 0b100 (modifier) becomes 0b10000000001100.
        BasicTextFieldKt.BasicTextField(value, onValueChange, modifier, true, readOnly, textStyle, keyboardOptions,
                keyboardActions, singleLine, maxLines, minLines, visualTransformation, onTextLayout, null, cursorBrush,
                decorationBox, composer, changed, changed1, defaults | 0b10000000001000);
    }
}
