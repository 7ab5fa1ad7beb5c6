/*
 * Static index checks and throw helpers: element indices must lie in 0..size-1, position indices
 * in 0..size, and checkState and fail always throw.
 */
package unnamed;

// The index checks of kotlin.collections.AbstractList.Companion and the state/argument throw helpers.
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * A position may equal size: index 3 with size 3 passes here but fails checkElementIndex.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void checkState(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
