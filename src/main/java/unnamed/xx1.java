package unnamed;

import kotlin.text.StringsKt;

// Hands on to kotlin.text.StringsKt.
public final class xx1 {
    private xx1() {
    }

    public static boolean u(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static boolean o(CharSequence s, char c) {
        return StringsKt.contains(s, c, false);
    }

    // indexOf with ignoreCase left at its default (mask 4).
    public static int r(CharSequence s, char c, int startIndex, int mask) {
        return StringsKt.indexOf(s, c, startIndex, false);
    }

    public static CharSequence F(CharSequence s) {
        return StringsKt.trim(s);
    }

    // take(s, n)
    public static String E(int n, String s) {
        return StringsKt.take(s, n);
    }
}
