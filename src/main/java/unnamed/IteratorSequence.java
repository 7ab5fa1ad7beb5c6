package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

// Sequence over one iterator, as kotlin.sequences.SequencesKt.asSequence(Iterator) builds it.
public final class IteratorSequence implements Sequence {
    private final Iterator iterator;

    public IteratorSequence(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return iterator;
    }
}
