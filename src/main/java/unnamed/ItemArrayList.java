/*
 * Read-only random-access list over a ListItem array: size and get read the array directly, and
 * the search methods reject non-ListItem arguments before falling back to the inherited
 * element-by-element search.
 */
package unnamed;

import kotlin.collections.AbstractList;
import java.util.RandomAccess;

public final class ItemArrayList extends AbstractList implements RandomAccess {
    public final ListItem[] elements;
    public final int[] indices;

    public ItemArrayList(ListItem[] elements, int[] indices) {
        super(0);
        this.elements = elements;
        this.indices = indices;
    }
    @Override
    public final int indexOf(Object in) {
        int superIndex;
        if (!(in instanceof ListItem)) {
            superIndex = -1;
        }
        else {
            superIndex = super.indexOf((ListItem) in);
        }
        return superIndex;
    }

    @Override
    public final boolean contains(Object in) {
        // i ends as 1 only when the argument is a ListItem and the inherited search finds it; the
        // labelled break skips the reset to 0.
        int i = 0;
        check:
        {
            if (in instanceof ListItem) {
                i = 1;
                if (super.contains((ListItem) in)) {
                    break check;
                }
            }
            i = 0;
        }
        return i == 1;
    }

    @Override
    public final int getSize() {
        return this.elements.length;
    }

    @Override
    public final int lastIndexOf(Object in) {
        int superIndex;
        if (!(in instanceof ListItem)) {
            superIndex = -1;
        }
        else {
            superIndex = super.lastIndexOf((ListItem) in);
        }
        return superIndex;
    }

    @Override
    public final Object get(final int n) {
        // An index outside 0 to elements.length - 1 throws ArrayIndexOutOfBoundsException.
        return this.elements[n];
    }
}
