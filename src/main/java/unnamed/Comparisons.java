/*
 * Static comparisons for Java code. Ints and longs are compared by value and give a negative, zero
 * or positive result. Comparables go through compareValues.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

// Hands on to kotlin.comparisons.ComparisonsKt and kotlin.jvm.internal.Intrinsics.compare.
public final class Comparisons {
    private Comparisons() {
    }

    public static int compare(int a, int b) {
        return Intrinsics.compare(a, b);
    }

    public static int compare(long a, long b) {
        return Intrinsics.compare(a, b);
    }

    /**
     * compareValues puts null before any non-null value, so compare(null, 5) is negative; two
     * nulls give 0.
     */
    public static int compare(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    public static int compareValues(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
