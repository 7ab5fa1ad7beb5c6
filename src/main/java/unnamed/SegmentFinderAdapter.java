/*
 * Exposes a TextScanner as an Android SegmentFinder, passing each of the four boundary queries to
 * it unchanged, so results, including for out-of-range offsets, come from the scanner.
 */
package unnamed;

import android.text.SegmentFinder;

public final class SegmentFinderAdapter extends SegmentFinder {
    public final TextScanner scanner;

    public SegmentFinderAdapter(TextScanner iterator) {
        this.scanner = iterator;
    }

    public final int nextEndBoundary(int i) {
        return this.scanner.nextEndBoundary(i);
    }

    public final int nextStartBoundary(int i) {
        return this.scanner.nextStartBoundary(i);
    }

    public final int previousEndBoundary(int i) {
        return this.scanner.previousEndBoundary(i);
    }

    public final int previousStartBoundary(int i) {
        return this.scanner.previousStartBoundary(i);
    }
}
