/*
 * Tells whether text is empty or consists only of whitespace, using Kotlin's isBlank.
 */
package unnamed;

import kotlin.text.StringsKt;

// Hands on to kotlin.text.StringsKt.isBlank.
public final class TextChecks {
    private TextChecks() {
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }
}
