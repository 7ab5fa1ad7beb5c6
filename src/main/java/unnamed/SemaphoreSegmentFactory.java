/*
 * Supplies the segment constructor for the coroutine semaphore as a two-argument function
 * reference to `createSegment`. Its `invoke` unboxes the segment id, takes the previous segment
 * and builds a new `SemaphoreSegment`.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;

public final class SemaphoreSegmentFactory extends FunctionReferenceImpl implements Function2 {
    /**
     * Shared singleton, so callers reuse one reference object instead of allocating a new one per
     * use.
     */
    public static final SemaphoreSegmentFactory INSTANCE = new SemaphoreSegmentFactory(2, SemaphoreKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentFactory(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(final Object idArg, final Object previousArg) {
        // The id arrives boxed as a `Number` and is narrowed to `long`. The previous segment may
        // be any segment passed by the caller.
        final long longValue = ((Number)idArg).longValue();
        final SemaphoreSegment segment = (SemaphoreSegment)previousArg;
        final int segmentSize = SemaphoreKt.segmentSize;
        return new SemaphoreSegment(longValue, segment, 0);
    }
}
