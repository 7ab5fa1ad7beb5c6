/*
 * Static Java entry to Kotlin's startsWith, where ignoreCase decides whether letter case counts
 * when comparing the prefix.
 */
package unnamed;

import kotlin.text.StringsKt;

// Hands on to kotlin.text.StringsKt.startsWith.
public final class PrefixMatcher {
    private PrefixMatcher() {
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }
}
