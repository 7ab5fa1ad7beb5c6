/*
 * Forwards to Kotlin's checkRadix, which returns the radix when it lies in 2..36 and throws
 * otherwise.
 */
package unnamed;

import kotlin.text.CharsKt;

// Hands on to kotlin.text.CharsKt.checkRadix.
public final class RadixChecks {
    private RadixChecks() {
    }

    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
