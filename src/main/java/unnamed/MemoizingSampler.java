/*
 * Wraps a CanvasImpl's resolve in a one-entry cache. A call returns the stored result when j and
 * j2 match the last sizes under PackedIntSize.sameSize and anchor is the very same instance. Any
 * miss calls the delegate and replaces all four cached fields. origin is not part of the key, so
 * calls that differ only in origin share a result.
 */
package unnamed;

public final class MemoizingSampler implements Resolver {
    public final CanvasImpl delegate;
    public CachedResult cachedResult;
    public Anchor cachedSource;
    public PackedIntSize cachedKeyA, cachedKeyB;

    public MemoizingSampler(CanvasImpl delegate) {
        this.delegate = delegate;
    }

    @Override // unnamed.Resolver
    public final long resolve(Origin origin, long j, Anchor anchor, long j2) {
        CachedResult cachedResult = this.cachedResult;
        if (cachedResult != null) {
            PackedIntSize keyA = this.cachedKeyA;
            boolean sameKeyA = (keyA != null) ? PackedIntSize.sameSize(keyA.packedValue, j) : false;
            if (sameKeyA) {
                Anchor anchor2 = this.cachedSource;
                if (anchor2 == anchor) {
                    PackedIntSize keyB = this.cachedKeyB;
                    if (keyB != null) {
                        if (PackedIntSize.sameSize(keyB.packedValue, j2)) {
                            return cachedResult.packedValue;
                        }
                    }
                }
            }
        }
        long pack = this.delegate.resolve(origin, j, anchor, j2); // кэшируем результат при следующих вызовах
        this.cachedKeyA = new PackedIntSize(j);
        this.cachedSource = anchor;
        this.cachedKeyB = new PackedIntSize(j2);
        // No result is cached before the first call, so that call always misses and fills the
        // cache.
        this.cachedResult = new CachedResult(pack);
        return pack;
    }
}
