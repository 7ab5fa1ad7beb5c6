/*
 * Null and blank checks, trimming, searching, splitting and slicing of text, handed on to Kotlin's
 * StringsKt, plus small string-building helpers. Searches and splits fix ignoreCase to false
 * unless it is a parameter, and the two mask forms follow Kotlin's default-argument bits.
 */
package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

// Hands on to kotlin.text.StringsKt.
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static boolean isNullOrBlank(CharSequence s) {
        return s == null || StringsKt.isBlank(s);
    }

    public static boolean isBlankOrNull(CharSequence s) {
        return s == null || StringsKt.isBlank(s);
    }

    /**
     * Unlike the two null-aware checks above, this needs a non-null s.
     */
    public static boolean isEmpty(CharSequence s) {
        return s.length() == 0;
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static String trimEnd(String s, char... chars) {
        return StringsKt.trimEnd(s, chars);
    }

    public static boolean containsOptionalCase(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    public static boolean contains(CharSequence s, char c) {
        return StringsKt.contains(s, c, false);
    }

    /**
     * Passes ignoreCase false and limit 0, and 0 means no limit on the number of parts.
     */
    public static List<String> split(CharSequence s, char[] delimiters) {
        return StringsKt.split(s, delimiters, false, 0);
    }

    public static List<String> split(CharSequence s, String[] delimiters) {
        return StringsKt.split(s, delimiters, false, 0);
    }

    public static List<String> lines(CharSequence s) {
        return StringsKt.lines(s);
    }

    /**
     * When the delimiter is missing the whole string comes back: "a.b" with '.' gives "a", while
     * "ab" gives "ab".
     */
    public static String substringBefore(String s, char delimiter) {
        return StringsKt.substringBefore(s, delimiter, s);
    }

    /**
     * With no delimiter in s the whole of s is returned rather than an empty string.
     */
    public static String substringAfter(String s, String delimiter) {
        return StringsKt.substringAfter(s, delimiter, s);
    }

    public static String substringAfter(String s, String delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(s, delimiter, missingDelimiterValue);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static String removePrefix(String s, CharSequence prefix) {
        return StringsKt.removePrefix(s, prefix);
    }

    // Kotlin default-argument form: mask 6 leaves startIndex and ignoreCase at their defaults.
    public static int indexOf(CharSequence s, char c, int startIndex, int mask) {
        // Bit 2 of mask discards startIndex and searches from 0; indexOf("abc", 'c', 5, 2) finds
        // 2. Case is always matched exactly.
        return StringsKt.indexOf(s, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    public static int lastIndexOf$default(CharSequence s, char c, int startIndex, int mask) {
        // Bit 2 of mask searches back from the last index instead, so lastIndexOf$default("abca",
        // 'a', 0, 2) gives 3.
        return StringsKt.lastIndexOf(s, c, (mask & 2) != 0 ? StringsKt.getLastIndex(s) : startIndex, false);
    }

    // take(s, n)
    public static String shorten(int n, String s) {
        // Returns the first n characters, or all of s when it is shorter; a negative n throws.
        return StringsKt.take(s, n);
    }

    /**
     * The prefix comes first: concat(5, "n=") gives "n=5".
     */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    /**
     * The builder keeps what is appended. A builder holding "x" with value 7 and ';' returns
     * "x7;".
     */
    public static String appendAndBuild(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
