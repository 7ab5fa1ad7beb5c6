/*
 * Orders two values in one of seventeen ways chosen by the kind byte set at construction. compare
 * switches on kind and casts both arguments to the type that kind expects. Kinds 0, 2 and 8 order
 * focus nodes or modifiers, and 1, 3 and 4 order screen rectangles. The other kinds order items by
 * key, chat messages by timestamp, or strings by length or by their characters. The five static
 * instances cover kinds 0 to 4, any other kind needs a new instance, and a kind outside 0 to 16
 * throws IllegalArgumentException.
 */
package unnamed;

import java.util.Comparator;
import kotlin.Pair;

/**
 * SortComparator's kinds 0 to 16 as R8 merged them: Compose's focus and semantics orderings (the
 * real library holds its own) and the orderings of Kotlin lambdas that now compile in their own files.
 * Nothing in the app's sources asks for these kinds.
 */
public final class MergedComparators implements Comparator {
    /**
     * These shared instances hold nothing but their kind, so one instance can serve every sort
     * that needs that ordering.
     */
    public static final MergedComparators focusOrder = new MergedComparators((byte) 0);
    public static final MergedComparators boundsOrder = new MergedComparators((byte) 1);
    public static final MergedComparators boundsOrderReversed = new MergedComparators((byte) 2);
    public static final MergedComparators boundsOrderByBottom = new MergedComparators((byte) 3);
    public static final MergedComparators labelOrder = new MergedComparators((byte) 4);
    public final byte kind;

    public MergedComparators(byte kind) {
        this.kind = kind;
    }
    @Override
    public final int compare(Object o, Object o2) {
        switch (this.kind) {
            case 0: {
                FocusNode focusNode = (FocusNode) o;
                FocusNode focusNode2 = (FocusNode) o2;
                // Modifiers are compared only when both nodes pass hasModifier; otherwise a node
                // that has one sorts before a node that has none, and two nodes without one are
                // equal.
                if (FocusUtils.hasModifier(focusNode) && FocusUtils.hasModifier(focusNode2)) {
                    FocusModifier findModifier = FocusModifierUtils.findModifier(focusNode);
                    FocusModifier findModifier2 = FocusModifierUtils.findModifier(focusNode2);
                    // Equal modifiers give 0 at once; different modifiers are placed by the point
                    // where their ancestor chains part.
                    if (!ObjectUtils.equal(findModifier, findModifier2)) {
                        // Collect both ancestor chains, root first
                        Object[] array = new FocusModifier[16];
                        int n2 = 0;
                        for (; findModifier != null; findModifier = findModifier.parent()) {
                            int needed = n2 + 1;
                            // When the array is full its capacity doubles, or grows to exactly
                            // what is needed if that is larger, so a chain deeper than 16 still
                            // fits.
                            if (array.length < needed) {
                                int length = array.length;
                                Object[] grown = new Object[Math.max(needed, length << 1)];
                                System.arraycopy(array, 0, grown, 0, length);
                                array = grown;
                            }
                            // Each ancestor found is shifted in at index 0, so a chain
                            // self→parent→root ends up as [root, parent, self].
                            if (n2 != 0) {
                                System.arraycopy(array, 0, array, 0 + 1, n2 + 0);
                            }
                            array[0] = findModifier;
                            n2++;
                        }
                        Object[] array3 = new FocusModifier[16];
                        int n = 0;
                        for (; findModifier2 != null; findModifier2 = findModifier2.parent()) {
                            int needed = n + 1;
                            if (array3.length < needed) {
                                int length = array3.length;
                                Object[] grown = new Object[Math.max(needed, length << 1)];
                                System.arraycopy(array3, 0, grown, 0, length);
                                array3 = grown;
                            }
                            if (n != 0) {
                                System.arraycopy(array3, 0, array3, 0 + 1, n + 0);
                            }
                            array3[0] = findModifier2;
                            n++;
                        }
                        // min is the deepest index both chains have, so the walk below never reads
                        // past the end of the shorter chain.
                        final int min = Math.min(n2 - 1, n - 1);
                        if (min >= 0) {
                            int n5 = 0;
                            while (true) {
                                // At the first depth where the chains differ, the two diverging
                                // ancestors are ordered by sortKey, and that orders the original
                                // pair; for example, [root, A, x] and [root, B, y] compare
                                // A.sortKey with B.sortKey.
                                if (!ObjectUtils.equal(array[n5], array3[n5])) {
                                    return ObjectUtils.compare(((FocusModifier) array[n5]).sortKey(), ((FocusModifier) array3[n5]).sortKey());
                                }
                                if (n5 == min) {
                                    break;
                                }
                                ++n5;
                            }
                        }
                        // This call is reached only when every shared depth matched, which means
                        // one modifier lies on the other's ancestor chain.
                        CoroutineErrors.fail("Could not find a common ancestor between the two FocusModifiers.");
                    }
                    return 0;
                }
                else {
                    if (FocusUtils.hasModifier(focusNode)) {
                        return -1;
                    }
                    return FocusUtils.hasModifier(focusNode2) ? 1 : 0;
                }
            }
            case 1: {
                // Rectangles are ordered by left edge, then top, then bottom, then right, all
                // ascending; two items at left 10 are ordered by their tops.
                final TimeInfo bounds = ((BoundedNode) o).bounds();
                final TimeInfo bounds2 = ((BoundedNode)o2).bounds();
                final int compare = Float.compare(bounds.left, bounds2.left);
                if (compare == 0) {
                    final int compare2 = Float.compare(bounds.top, bounds2.top);
                    if (compare2 == 0) {
                        final int compare3 = Float.compare(bounds.bottom, bounds2.bottom);
                        return (compare3 == 0) ? Float.compare(bounds.right, bounds2.right) : compare3;
                    }
                    return compare2;
                }
                else {
                    return compare;
                }
            }
            case 2: {
                final FocusModifier focusModifier = (FocusModifier)o;
                final FocusModifier focusModifier2 = (FocusModifier)o2;
                // The arguments are swapped, so the higher order comes first. Ties fall back to
                // ascending hashCode, so distinct modifiers compare as 0 only when their hashes
                // are also equal.
                final int compare4 = ObjectUtils.compare(focusModifier2.order, focusModifier.order);
                return (compare4 == 0) ? ObjectUtils.compare(focusModifier.hashCode(), focusModifier2.hashCode()) : compare4;
            }
            case 3: {
                final TimeInfo bounds3 = ((BoundedNode)o).bounds();
                final TimeInfo bounds4 = ((BoundedNode)o2).bounds();
                // This mirrors kind 1 from right to left: the larger right edge comes first, then
                // top and bottom ascending, then the larger left edge first.
                final int compare5 = Float.compare(bounds4.right, bounds3.right);
                if (compare5 == 0) {
                    final int compare6 = Float.compare(bounds3.top, bounds4.top);
                    if (compare6 == 0) {
                        final int compare7 = Float.compare(bounds3.bottom, bounds4.bottom);
                        return (compare7 == 0) ? Float.compare(bounds4.left, bounds3.left) : compare7;
                    }
                    return compare6;
                }
                else {
                    return compare5;
                }
            }
            case 4: {
                final Pair widgetNode = (Pair)o;
                final Pair widgetNode2 = (Pair)o2;
                // Pairs are ordered by the rectangle in their first element, top first and then
                // bottom; the second element is never read.
                final int compare8 = Float.compare(((TimeInfo) widgetNode.getFirst()).top, ((TimeInfo) widgetNode2.getFirst()).top);
                return (compare8 == 0) ? Float.compare(((TimeInfo) widgetNode.getFirst()).bottom, ((TimeInfo) widgetNode2.getFirst()).bottom) : compare8;
            }
            case 5: {
                // Items are ordered ascending by key; kind 6 repeats this ordering.
                return Comparisons.compare(((SortableItem)o).key, ((SortableItem)o2).key);
            }
            case 6: {
                return Comparisons.compare(((SortableItem)o).key, ((SortableItem)o2).key);
            }
            case 7: {
                final String s = (String)o;
                final String s2 = (String)o2;
                // getClass throws NullPointerException for a null string before any character is
                // read.
                s.getClass();
                s2.getClass();
                final int min2 = Math.min(s.length(), s2.length());
                // Characters before index 4 are not compared. From there the first differing
                // character decides: "abcdX" against "wxyzA" gives 1, because 'X' comes after 'A'.
                for (int i = 4; i < min2; ++i) {
                    final char char1 = s.charAt(i);
                    final char char2 = s2.charAt(i);
                    if (char1 != char2) {
                        return (ObjectUtils.compare(char1, char2) >= 0) ? 1 : -1;
                    }
                }
                // When every compared character matches, the shorter string comes first, and equal
                // lengths give 0.
                final int length = s.length();
                final int length2 = s2.length();
                if (length == length2) {
                    return 0;
                }
                return (length >= length2) ? 1 : -1;
            }
            case 8: {
                final FocusModifier focusModifier3 = (FocusModifier) o;
                final FocusModifier focusModifier4 = (FocusModifier) o2;
                // This is kind 2 with the lower order first.
                final int compare9 = ObjectUtils.compare(focusModifier3.order, focusModifier4.order);
                return (compare9 == 0) ? ObjectUtils.compare(focusModifier3.hashCode(), focusModifier4.hashCode()) : compare9;
            }
            case 9: {
                // Messages are ordered oldest first by timestamp; kinds 10 and 14 are the same.
                return Comparisons.compare(((ChatMessage)o).timestamp, ((ChatMessage)o2).timestamp);
            }
            case 10: {
                return Comparisons.compare(((ChatMessage)o).timestamp, ((ChatMessage)o2).timestamp);
            }
            case 11: {
                // The arguments are swapped, so the newest ChatMessage3 comes first; kinds 12 and
                // 13 repeat this.
                return Comparisons.compare(((ChatMessage3)o2).timestamp, ((ChatMessage3)o).timestamp);
            }
            case 12: {
                return Comparisons.compare(((ChatMessage3)o2).timestamp, ((ChatMessage3)o).timestamp);
            }
            case 13: {
                return Comparisons.compare(((ChatMessage3)o2).timestamp, ((ChatMessage3)o).timestamp);
            }
            case 14: {
                return Comparisons.compare(((ChatMessage)o).timestamp, ((ChatMessage)o2).timestamp);
            }
            case 15: {
                // Swapping the arguments puts the longer string first; kind 16 is the same.
                return Comparisons.compare(((String)o2).length(), ((String)o).length());
            }
            case 16: {
                return Comparisons.compare(((String)o2).length(), ((String)o).length());
            }
            default: {
                // A kind outside 0 to 16 reaches this throw only when compare is called, not when
                // the instance is built.
                throw new IllegalArgumentException("kind " + this.kind);
            }
        }
    }
}
