/*
 * Passes a radix through Kotlin's checkRadix, which returns it when it lies within 2..36 and
 * throws otherwise.
 */
package unnamed;

import kotlin.text.CharsKt;

// Hands on to kotlin.text.CharsKt.checkRadix.
public final class m43 {
    private m43() {
    }

    public static int a(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
