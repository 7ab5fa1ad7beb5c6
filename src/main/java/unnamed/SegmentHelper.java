/*
 * Separates the SegmentMarkers.MISSING sentinel from real segments: unwrapSegment casts any other
 * object to SegmentNode and calls CoroutineErrors.fail on the sentinel.
 */
package unnamed;

public abstract class SegmentHelper {
    public static final SegmentNode unwrapSegment(Object object) {
        if (object != SegmentMarkers.MISSING) {
            return (SegmentNode) object;
        }
        CoroutineErrors.fail("Does not contain segment");
        return null;
    }

    public static final boolean isMissingSegment(Object object) {
        return object == SegmentMarkers.MISSING;
    }
}
