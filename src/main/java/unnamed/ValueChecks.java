/*
 * Static equality check via Intrinsics.areEqual: two nulls are equal, otherwise equals decides.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

// Hands on to kotlin.jvm.internal.Intrinsics.
public final class ValueChecks {
    private ValueChecks() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
