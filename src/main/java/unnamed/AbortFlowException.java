/*
 * Cancellation exception that carries the collector which stopped a flow early; it keeps no stack
 * trace, so throwing it stays cheap.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final transient OwningCollector owner;

    public AbortFlowException(OwningCollector owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // An empty trace replaces the captured one, because this exception ends a flow rather than
        // reporting an error.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
