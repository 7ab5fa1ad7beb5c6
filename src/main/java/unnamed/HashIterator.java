/*
 * Cursor state for walking a BackingStore. index is the next slot to visit, current is the slot
 * last returned (-1 after a removal), and expectedModCount is the store's modCount when the two
 * were last in step. hasNext and skipEmpty compare index with the store's length. remove checks
 * modCount before it deletes current and syncs again afterwards.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class HashIterator {

    public int index;
    public int current;
    public int expectedModCount;
    public Object map;

    public HashIterator() {
        // Creates the shared SharedDefault the first time any iterator is constructed.
        if (SharedDefault.instance == null) {
            SharedDefault.instance = new SharedDefault();
        }
    }

    // When map holds a ByteBuffer, current is the base offset and expectedModCount the size.
    public final int readShort(int offset) {
        // Offsets at or past the size read as 0 rather than reaching outside the window; with a
        // size of 4, readShort(4) returns 0.
        if (offset < this.expectedModCount) {
            return ((ByteBuffer) this.map).getShort(this.current + offset);
        } else {
            return 0;
        }
    }

    public final void checkModCount() {
        if (((BackingStore) this.map).modCount != this.expectedModCount) {
            CoroutineErrors.raiseConcurrentModification();
        }
    }

    public final boolean hasNext() {
        return this.index < ((BackingStore) this.map).length;
    }

    public final void remove() {
        BackingStore store = (BackingStore) this.map;
        checkModCount();
        // A value of -1 means nothing is available to remove, including right after a previous
        // remove.
        if (this.current == -1) {
            CoroutineErrors.raiseIllegalState("Call next() before removing element from the iterator.");
            return;
        }
        store.checkWritable();
        store.removeAt(this.current);
        this.current = -1;
        // Taking the store's new modCount means this iterator's own removal is not reported as a
        // concurrent modification on the next check.
        this.expectedModCount = store.modCount;
    }

    // Moves index forward past unoccupied slots.
    public final void skipEmpty() {
        int position = this.index;
        while (true) {
            BackingStore store = (BackingStore) this.map;
            if (position >= store.length) {
                this.index = position;
                return;
            }
            // A negative slot entry marks an empty slot, so index stops on the first non-negative
            // entry, or at length when none remain.
            if (store.slots[position] >= 0) {
                this.index = position;
                return;
            }
            position++;
        }
    }

    public HashIterator(int unused) {
    }
}
