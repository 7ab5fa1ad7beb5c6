/*
 * Tests whether a value is a Kotlin function of the given arity, with the arity passed first.
 */
package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

// Hands on to kotlin.jvm.internal.TypeIntrinsics.isFunctionOfArity.
public final class NumberServices {
    private NumberServices() {
    }

    public static boolean hasArity(int arity, Object value) {
        return TypeIntrinsics.isFunctionOfArity(value, arity);
    }
}
