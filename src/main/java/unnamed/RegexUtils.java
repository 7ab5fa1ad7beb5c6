/*
 * Builds a new Regex from the matcher's pattern on each call and searches input from startIndex,
 * returning null when nothing matches.
 */
package unnamed;

import java.util.regex.Matcher;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

// Regex.find over the matcher's pattern (kotlin.text.Regex).
public final class RegexUtils {
    private RegexUtils() {
    }

    public static MatchResult find(Matcher matcher, int startIndex, CharSequence input) {
        return new Regex(matcher.pattern()).find(input, startIndex);
    }
}
