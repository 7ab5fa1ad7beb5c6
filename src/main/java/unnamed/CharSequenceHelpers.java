/*
 * Removes leading and trailing whitespace, as Kotlin's Char.isWhitespace judges it, from any
 * CharSequence.
 */
package unnamed;

import kotlin.text.StringsKt;

// Hands on to kotlin.text.StringsKt.
public final class CharSequenceHelpers {
    private CharSequenceHelpers() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
