/*
 * Immutable value that holds a continuation's result along with an optional cancel handler, an
 * onCancellation callback, an idempotent-resume marker and a cancellation cause. The mask
 * constructor builds an instance with chosen parts left null. The static a copies an instance
 * while replacing its handler or cause. equals, hashCode and toString all cover the same five
 * fields in the same order.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CompletedContinuation {
    public final Object result;
    public final fk cancelHandler;
    public final ud0 onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    /**
     * Mask bits drop arguments: 2 nulls cancelHandler, 4 nulls onCancellation and 16 nulls
     * cancelCause, and idempotentResume is always null here. For mask 6 only result and
     * cancelCause are kept.
     */
    public CompletedContinuation(Object result, fk cancelHandler, ud0 onCancellation, CancellationException cancelCause, int mask) {
        this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, null, (mask & 16) != 0 ? null : cancelCause);
    }

    // Copy of the given continuation; set bits in mask keep the original's handler (2) or cause (16).
    public static CompletedContinuation a(CompletedContinuation original, fk cancelHandler, CancellationException cancelCause, int mask) {
        // Result, onCancellation and idempotentResume always come from original; only the handler
        // and cause can come from the arguments. For example, mask 0 uses both arguments, while
        // mask 18 keeps both of the original's values.
        Object result = original.result;
        if ((mask & 2) != 0) {
            cancelHandler = original.cancelHandler;
        }
        ud0 onCancellation = original.onCancellation;
        Object idempotentResume = original.idempotentResume;
        Throwable cause = cancelCause;
        if ((mask & 16) != 0) {
            cause = original.cancelCause;
        }
        return new CompletedContinuation(result, cancelHandler, onCancellation, idempotentResume, cause);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation completedContinuation = (CompletedContinuation) other;
        // The instance check runs first, so null or another type gives false; after that the five
        // fields are compared pairwise through jm0.a in declaration order.
        return jm0.a(this.result, completedContinuation.result) && jm0.a(this.cancelHandler, completedContinuation.cancelHandler) && jm0.a(this.onCancellation, completedContinuation.onCancellation) && jm0.a(this.idempotentResume, completedContinuation.idempotentResume) && jm0.a(this.cancelCause, completedContinuation.cancelCause);
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        // Standard 31-multiplier fold over the same five fields with null counted as 0, so an
        // instance whose fields are all null hashes to 0.
        int hashCode = (result == null ? 0 : result.hashCode()) * 31;
        fk cancelHandler = this.cancelHandler;
        int handlerHash = (hashCode + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        ud0 onCancellation = this.onCancellation;
        int cancellationHash = (handlerHash + (onCancellation == null ? 0 : onCancellation.hashCode())) * 31;
        Object idempotentResume = this.idempotentResume;
        return ((cancellationHash + (idempotentResume == null ? 0 : idempotentResume.hashCode())) * 31) + (this.cancelCause != null ? this.cancelCause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CompletedContinuation(result=");
        sb.append(this.result);
        sb.append(", cancelHandler=");
        sb.append(this.cancelHandler);
        sb.append(", onCancellation=");
        sb.append(this.onCancellation);
        sb.append(", idempotentResume=");
        sb.append(this.idempotentResume);
        sb.append(", cancelCause=");
        sb.append(this.cancelCause);
        sb.append(')');
        return sb.toString();
    }

    public CompletedContinuation(Object result, fk cancelHandler, ud0 onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }
}
