/*
 * Static wrappers over Kotlin's string functions for Java callers, with the ignoreCase flag and
 * parameter order fixed per method.
 */
package unnamed;

import kotlin.text.StringsKt;

// Hands on to kotlin.text.StringsKt (the stdlib string functions StringHelpers inherits).
public abstract class BaseStringHelpers {
    /**
     * Passing false makes the match case-sensitive, so "A" does not replace "a".
     */
    public static String replace(String string, String oldValue, String newValue) {
        return StringsKt.replace(string, oldValue, newValue, false);
    }

    /**
     * Returns null for text that is not a number or does not fit in a Long.
     */
    public static Long parseLongOrNull(String string) {
        return StringsKt.toLongOrNull(string);
    }

    public static Integer parseIntOrNull(String string) {
        return StringsKt.toIntOrNull(string);
    }

    /**
     * The count comes first; an n past the length returns the whole string, and a negative n
     * throws.
     */
    public static String take(int n, String string) {
        return StringsKt.take(string, n);
    }

    public static boolean startsWith(String string, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(string, prefix, ignoreCase);
    }

    public static boolean endsWith(String string, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(string, suffix, ignoreCase);
    }

    public static boolean isBlank(String string) {
        return StringsKt.isBlank(string);
    }

    /** True when toDouble would parse the string (the check of toDoubleOrNull). */
    public static boolean isDecimal(String string) {
        return StringsKt.toDoubleOrNull(string) != null;
    }
}
