/*
 * Sequence that lets its wrapped sequence be iterated only once, even when several threads ask for
 * an iterator.
 */
package unnamed;

import kotlin.sequences.Sequence;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements Sequence {

    public final AtomicReference source;

    public OnceSequence(Sequence sequence) {
        this.source = new AtomicReference<>(sequence);
    }

    @Override
    public final Iterator iterator() {
        // getAndSet(null) takes the source and clears it in one atomic step. Of two racing calls
        // only one gets the iterator, and the other reaches fail.
        Sequence andSet = (Sequence) this.source.getAndSet(null);
        if (andSet != null) {
            return andSet.iterator();
        }
        CoroutineErrors.fail("This sequence can be consumed only once.");
        return null;
    }
}
