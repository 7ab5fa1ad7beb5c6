/*
 * Immutable list of more than 32 elements, stored as a trie of 32-slot arrays plus a tail array
 * holding the last 1 to 32 elements. Every update copies only the arrays on the path it touches
 * and shares the rest with the old vector. Appends fill the tail and push a full tail into the
 * trie, growing a new root when the old one is full. Middle inserts and removals ripple elements
 * across leaves, using a PendingResult to carry them between trie and tail.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.Arrays;
import java.util.ListIterator;

public final class PersistentVector extends PersistentList {
    public final Object[] root;
    public final Object[] tail;
    public final int size;
    /**
     * Bit depth of the root level. At 0 the root is itself a leaf; each extra level adds 5, so the
     * iterator height is shift / 5 + 1.
     */
    public final int shift;
    
    public PersistentVector(final Object[] root, final Object[] tail, final int size, final int shift) {
        this.root = root;
        this.tail = tail;
        this.size = size;
        this.shift = shift;
        // Lists of 32 or fewer elements use other classes, such as the SingleArrayList returned by
        // sliceVector.
        if (!(this.size() > 32)) {
            Check.fail("Trie-based persistent vector should have at least 33 elements, got " + this.size());
        }
        final int length = this.tail.length;
    }
    
    // Index of the first element stored in the tail rather than in the trie.
    public final int tailOffset() {
        // Rounds size - 1 down to a multiple of 32, so the tail is never empty: size 70 gives 64
        // (the tail holds 6), and size 64 gives 32 (the tail holds 32).
        return this.size - 1 & 0xFFFFFFE0;
    }
    
    @Override
    public final int size() {
        return this.size;
    }
    
    @Override
    public final PersistentList insert(int i, final Object o) {
        final int size = this.size;
        Preconditions2.checkPositionIndex(i, size);
        if (i == size) {
            return this.append(o);
        }
        final int tailOffset = this.tailOffset();
        final Object[] root = this.root;
        if (i >= tailOffset) {
            return this.insertInTail(i - tailOffset, o, root);
        }
        // Inserting into the trie pushes its last element out into pendingResult. That element
        // then goes to tail position 0, and the tail may overflow in turn.
        final PendingResult pendingResult = new PendingResult(null);
        final Object[] assocNode = assocNode(root, this.shift, i, o, pendingResult);
        i = 0;
        return this.insertInTail(i, pendingResult.value, assocNode);
    }
    
    @Override
    public final PersistentList append(Object vector) {
        final int tailOffset = this.tailOffset();
        final int size = this.size;
        final int n = size - tailOffset;
        final Object[] root = this.root;
        final Object[] tail = this.tail;
        if (n < 32) {
            final Object[] copy = Arrays.copyOf(tail, 32);
            copy[n] = vector;
            vector = new PersistentVector(root, copy, size + 1, this.shift);
        }
        else {
            final Object[] array = new Object[32];
            array[0] = vector;
            vector = this.pushRootOverflow(root, tail, array);
        }
        return (PersistentList)vector;
    }
    
    @Override
    public final VectorBuilder builder() {
        return new VectorBuilder(this, this.root, this.tail, this.shift);
    }
    
    @Override
    public final PersistentList mutate(final Function1 builderEdit) {
        // The builder starts from this vector's arrays. applyEdit runs the edits, and build
        // returns the resulting list.
        final VectorBuilder vectorBuilder = new VectorBuilder(this, this.root, this.tail, this.shift);
        vectorBuilder.applyEdit(builderEdit);
        return vectorBuilder.build();
    }
    
    @Override
    public final PersistentList removeAt(final int n) {
        Preconditions2.checkElementIndex(n, this.size());
        final int tailOffset = this.tailOffset();
        final int shift = this.shift;
        final Object[] root = this.root;
        if (n >= tailOffset) {
            // Removal within the tail. If it was the tail's only element, sliceVector pulls the
            // trie's last leaf in as the new tail.
            return this.sliceVector(root, tailOffset, shift, n - tailOffset);
        }
        // tail[0] is fed into the trie's last slot while every later trie element shifts left. The
        // tail then drops its position 0.
        final PendingResult pendingResult = new PendingResult(this.tail[0]);
        return this.sliceVector(this.popLeaf(root, shift, n, pendingResult), tailOffset, shift, 0);
    }
    
    @Override
    public final Object get(final int n) {
        Preconditions2.checkElementIndex(n, this.size());
        Object[] array;
        if (this.tailOffset() <= n) {
            array = this.tail;
        }
        else {
            array = this.root;
            // Descends one level per 5 bits of shift. For example, shift 5 and n = 40 read a leaf
            // from one root slot, then element 40 & 31 = 8.
            for (int i = this.shift; i > 0; i -= 5) {
                final Object obj = array[BitUtils.indexAt(n, i)];
                obj.getClass();
                array = (Object[])obj;
            }
        }
        return array[n & 0x1F];
    }
    
    @Override
    public final PersistentList set(final int n, final Object o) {
        final int size = this.size;
        Preconditions2.checkElementIndex(n, size);
        final int tailOffset = this.tailOffset();
        final Object[] root = this.root;
        final Object[] tail = this.tail;
        final int shift = this.shift;
        if (tailOffset <= n) {
            final Object[] copy = Arrays.copyOf(tail, 32);
            copy[n & 0x1F] = o;
            return new PersistentVector(root, copy, size, shift);
        }
        return new PersistentVector(updatePath(root, shift, n, o), tail, size, shift);
    }
    
    public final PersistentVector insertInTail(final int n, final Object o, final Object[] original) {
        final int tailOffset = this.tailOffset();
        final int n2 = this.size - tailOffset;
        final Object[] tail = this.tail;
        final Object[] copy = Arrays.copyOf(tail, 32);
        if (n2 < 32) {
            ArrayUtils.copyRange(tail, copy, n + 1, n, n2);
            copy[n] = o;
            return new PersistentVector(original, copy, this.size + 1, this.shift);
        }
        // When the tail is full, its last element is evicted into a new one-element tail. The
        // shifted full tail is then pushed into the trie under the given root.
        final Object o2 = tail[31];
        ArrayUtils.copyRange(tail, copy, n + 1, n, n2 - 1);
        copy[n] = o;
        final Object[] array = new Object[32];
        array[0] = o2;
        return this.pushRootOverflow(original, copy, array);
    }
    
    public final PersistentVector pushRootOverflow(final Object[] array, final Object[] array2, final Object[] array3) {
        final int size = this.size;
        final int shift = this.shift;
        // Counts the full 32-element leaves, including the tail being pushed. More than 1 << shift
        // means the root has no free slot: shift 5 and size 1056 give 33 > 32, so the old root
        // becomes child 0 of a new, higher root.
        final int n = size >> 5;
        if (n > 1 << shift) {
            final Object[] array4 = new Object[32];
            array4[0] = array;
            return new PersistentVector(
            	this.newPath(shift + 5, array4, array2), array3, size + 1, shift + 5);
        }
        return new PersistentVector(this.newPath(shift, array, array2), array3, size + 1, shift);
    }
    
    @Override
    public final ListIterator listIterator(final int n) {
        Preconditions2.checkPositionIndex(n, this.size);
        return new VectorIterator(this.root, this.tail, n, this.size, this.shift / 5 + 1);
    }
    
    public final Object[] newPath(final int n, Object[] copy, final Object[] array) {
        // The slot on each level comes from size - 1, the last index of the leaf being placed,
        // which is where that leaf belongs in the trie.
        final int indexAt = BitUtils.indexAt(this.size() - 1, n);
        if (copy != null) {
            copy = Arrays.copyOf(copy, 32);
        }
        else {
            copy = new Object[32];
        }
        if (n == 5) {
            copy[indexAt] = array;
            return copy;
        }
        copy[indexAt] = this.newPath(n - 5, (Object[])copy[indexAt], array);
        return copy;
    }
    
    public final Object[] popLeaf(final Object[] original, final int i, final int n, final PendingResult pendingResult) {
        final int indexAt = BitUtils.indexAt(n, i);
        // At leaf level, the element at indexAt leaves through pendingResult, the slots after it
        // move left, and the carried value fills slot 31. For indexAt 0 every slot is rewritten,
        // so a fresh array suffices.
        if (i == 0) {
            Object[] copy;
            if (indexAt == 0) {
                copy = new Object[32];
            }
            else {
                copy = Arrays.copyOf(original, 32);
            }
            ArrayUtils.copyRange(original, copy, indexAt, indexAt + 1, 32);
            copy[31] = pendingResult.value;
            pendingResult.value = original[indexAt];
            return copy;
        }
        int indexAt2;
        // A full node processes all 32 children; otherwise only children up to the one holding the
        // trie's last element, tailOffset - 1, are processed.
        if (original[31] != null) {
            indexAt2 = 31;
        }
        else {
            indexAt2 = BitUtils.indexAt(this.tailOffset() - 1, i);
        }
        final Object[] copy2 = Arrays.copyOf(original, 32);
        final int n2 = i - 5;
        // Shift the following leaves left first, carrying their first element backwards.
        for (int j = indexAt2; j > indexAt; --j) {
            final Object obj = copy2[j];
            obj.getClass();
            copy2[j] = this.popLeaf((Object[])obj, n2, 0, pendingResult);
        }
        // By now pendingResult holds the first element of the next leaf. It becomes this leaf's
        // last element, while the removed element leaves through pendingResult.
        final Object obj2 = copy2[indexAt];
        obj2.getClass();
        copy2[indexAt] = this.popLeaf((Object[])obj2, n2, n, pendingResult);
        return copy2;
    }
    
    public final PersistentList sliceVector(final Object[] root, final int size, final int n, final int n2) {
        final int n3 = this.size - size;
        // The tail's only element is being removed, so the trie's last leaf becomes the new tail.
        if (n3 == 1) {
            // With shift 0 the root is the only leaf, so its 32 remaining elements become a plain
            // array list.
            if (n == 0) {
                Object[] copy;
                if (root.length == 33) {
                    copy = Arrays.copyOf(root, 32);
                }
                else {
                    copy = root;
                }
                return new SingleArrayList(copy);
            }
            final PendingResult pendingResult = new PendingResult(null);
            final Object[] popTail = popTail(root, n, size - 1, pendingResult);
            popTail.getClass();
            final Object value = pendingResult.value;
            value.getClass();
            final Object[] array = (Object[])value;
            // Only one child is left in the root, so that child becomes the root and the trie
            // loses a level.
            if (popTail[1] == null) {
                final Object o = popTail[0];
                o.getClass();
                return new PersistentVector((Object[])o, array, size, n - 5);
            }
            return new PersistentVector(popTail, array, size, n);
        }
        else {
            final Object[] tail = this.tail;
            final Object[] copy2 = Arrays.copyOf(tail, 32);
            // Elements after n2 shift left, and the freed last slot is nulled so the tail holds
            // only live elements.
            if (n2 < n3 - 1) {
                ArrayUtils.copyRange(tail, copy2, n2, n2 + 1, n3);
            }
            copy2[n3 - 1] = null;
            return new PersistentVector(root, copy2, size + n3 - 1, n);
        }
    }
    
    // Inserts element at index n, shifting later elements right; the element pushed out
    // of the last leaf is left in pendingResult.
    public static final Object[] assocNode(final Object[] original, final int i, final int n, final Object element, final PendingResult pendingResult) {
        final int indexAt = BitUtils.indexAt(n, i);
        if (i == 0) {
            Object[] copy;
            if (indexAt == 0) {
                copy = new Object[32];
            }
            else {
                copy = Arrays.copyOf(original, 32);
            }
            ArrayUtils.copyRange(original, copy, indexAt + 1, indexAt, 31);
            // The leaf's old last element is the overflow carried on to the next leaf or to the
            // tail.
            pendingResult.value = original[31];
            copy[indexAt] = element;
            return copy;
        }
        final Object[] copy2 = Arrays.copyOf(original, 32);
        final int n2 = i - 5;
        Object value = original[indexAt];
        value.getClass();
        copy2[indexAt] = assocNode((Object[])value, n2, n, element, pendingResult);
        // Each following filled child takes the carried element at its front and passes its own
        // last element on. The first null child marks the end of the filled trie.
        for (int j = indexAt + 1; j < 32 && copy2[j] != null; ++j) {
            value = original[j];
            value.getClass();
            copy2[j] = assocNode((Object[])value, n2, 0, pendingResult.value, pendingResult);
        }
        return copy2;
    }
    
    /**
     * Copies each node on the path to index n2 and replaces the element at the leaf; all other
     * nodes stay shared.
     */
    public static final Object[] updatePath(final Object[] original, final int n, final int n2, final Object o) {
        final int indexAt = BitUtils.indexAt(n2, n);
        final Object[] copy = Arrays.copyOf(original, 32);
        if (n == 0) {
            copy[indexAt] = o;
            return copy;
        }
        final Object obj = copy[indexAt];
        obj.getClass();
        copy[indexAt] = updatePath((Object[])obj, n - 5, n2, o);
        return copy;
    }
    
    /**
     * Detaches the leaf that holds index n, the trie's last element, and returns it in
     * pendingResult. A node left with no children is returned as null, so its parent clears that
     * slot.
     */
    public static final Object[] popTail(final Object[] original, final int i, final int n, final PendingResult pendingResult) {
        final int indexAt = BitUtils.indexAt(n, i);
        Object[] array;
        if (i == 5) {
            pendingResult.value = original[indexAt];
            array = null;
        }
        else {
            final Object obj = original[indexAt];
            obj.getClass();
            array = popTail((Object[])obj, i - 5, n, pendingResult);
        }
        if (array == null && indexAt == 0) {
            return null;
        }
        final Object[] copy = Arrays.copyOf(original, 32);
        copy[indexAt] = array;
        return copy;
    }
}
