/*
 * Static null-tolerant equality check, plus the throw for reading a lateinit property before it is
 * set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

// Hands on to kotlin.jvm.internal.Intrinsics.
public final class jm0 {
    private jm0() {
    }

    public static boolean a(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void f(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
