/*
 * Static forwarders to Kotlin string helpers for Java callers.
 */
package unnamed;

import kotlin.text.StringsKt;

// Hands on to kotlin.text.StringsKt.
public final class RandomStrings {
    private RandomStrings() {
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static int indexOf(CharSequence s, String other, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOf(s, other, startIndex, ignoreCase);
    }

    // take(s, n)
    public static String firstChars(int n, String s) {
        // The count comes first, then the string. The whole string is returned when it is shorter
        // than n, and take throws on a negative n.
        return StringsKt.take(s, n);
    }

    /**
     * Returns the first n characters, exactly as firstChars does.
     */
    public static String format(int n, String s) {
        return StringsKt.take(s, n);
    }
}
