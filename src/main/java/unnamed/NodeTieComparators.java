/*
 * Orders BoundedNode objects in layers: kind 1 asks its wrapped Comparator and, on a tie, compares
 * the nodes' FocusModifier values; any other kind asks a wrapped NodeTieComparators and, on a tie,
 * compares node indexes.
 */
package unnamed;

import java.util.Comparator;

/** MultiComparator's kinds 1 and 2 as R8 merged them: Compose's node orderings, moved here. */
public final class NodeTieComparators implements Comparator {
    public final byte kind;
    public final Object target;

    /**
     * For any kind but 1, obj must be a NodeTieComparators, or compare throws ClassCastException.
     */
    public NodeTieComparators(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        byte b = this.kind;
        Object target = this.target;
        switch (b) {
            case 1:
                int compare = ((Comparator) target).compare(obj, obj2);
                if (compare == 0) {
                    FocusModifier focusModifier = ((BoundedNode) obj).modifier;
                    FocusModifier focusModifier2 = ((BoundedNode) obj2).modifier;
                    compare = FocusModifier.COMPARATOR.compare(focusModifier, focusModifier2);
                }
                return compare;
            default:
                int result = ((NodeTieComparators) target).compare(obj, obj2);
                // Ties fall back to index order: indexes 3 and 5 give a negative result, so index
                // 3 sorts first.
                return result == 0 ? Comparisons.compareValues(Integer.valueOf(((BoundedNode) obj).index), Integer.valueOf(((BoundedNode) obj2).index)) : result;
        }
    }

    public NodeTieComparators(Comparator comparator) {
        this.kind = (byte) 1;
        this.target = comparator;
    }
}
