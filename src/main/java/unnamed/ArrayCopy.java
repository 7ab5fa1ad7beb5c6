/*
 * Copies part of one long array into another through Kotlin's copyInto.
 */
package unnamed;

import kotlin.collections.ArraysKt;

// Hands on to kotlin.collections.ArraysKt.copyInto.
public final class ArrayCopy {
    private ArrayCopy() {
    }

    /**
     * Copies source[startIndex, endIndex) into destination from destinationOffset and returns
     * destination.
     */
    public static long[] copyRange(long[] source, long[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }
}
