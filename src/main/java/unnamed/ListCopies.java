/*
 * Copies a MutableArray element by element into the fresh instance returned by emptyCopy.
 */
package unnamed;

public abstract class ListCopies {
    public static final MutableArray copyOf(MutableArray list) {
        MutableArray copy = list.emptyCopy();

        int index = 0;
        // The loop bound is the copy's size, so the source must hold at least that many elements.
        for (int size = copy.size(); index < size; index++) {
            copy.set(index, list.get(index));
        }

        return copy;
    }
}
