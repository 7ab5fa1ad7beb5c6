/*
 * Wraps a Flow together with a Throwable; every Flow operation goes straight to the wrapped
 * instance, so each result is whatever the delegate returns.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/** Передаёт все вызовы обёрнутому объекту и хранит связанную с ним ошибку. */
public final class ErrorFlow implements Flow {
    /**
     * Target of all four overridden methods; this class adds no logic of its own to them.
     */
    public final Flow delegate;

    public final Throwable error;

    public ErrorFlow(Flow delegate, Throwable th) {
        this.delegate = delegate;
        this.error = th;
    }

    @Override
    public final Flow plus(Flow flow) {
        return delegate.plus(flow);
    }

    @Override
    public final CoroutineContext.Element resolve(Context2 ctx) {
        return this.delegate.resolve(ctx);
    }

    @Override
    public final Object fold(Function2 operation, Object r) {
        return delegate.fold(operation, r);
    }

    @Override
    public final Flow withContext(Context2 ctx) {
        return delegate.withContext(ctx);
    }
}
