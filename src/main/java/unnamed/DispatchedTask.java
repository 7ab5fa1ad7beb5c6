/*
 * Runs a suspended coroutine's continuation as a task. Subclasses supply the continuation and its
 * pending state, and run resumes the continuation with a success, a failure or a cancellation.
 * Around that resume, run installs the coroutine's thread context and then restores it. Any
 * exception thrown inside run is wrapped and reported through ExceptionReporter against the
 * continuation's context instead of propagating.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;

public abstract class DispatchedTask extends TaskBase {
    /**
     * Resume mode set by the subclass; only modes 1 and 2 make run look up the job and check it
     * for cancellation before resuming.
     */
    public int resumeMode;

    public abstract Continuation delegateContext();

    public abstract Object takeState();

    public DispatchedTask(int resumeMode) {
        super(0L, false);
        this.resumeMode = resumeMode;
    }

    public void handleCancellation(CancellationException cancellationException) {
    }

    /**
     * Returns the cause when the state is a FailedState and null for any other value, including
     * null; run treats a null result as success.
     */
    public Throwable takeFailure(Object obj) {
        FailedState failure;
        if (obj instanceof FailedState) {
            failure = (FailedState) obj;
        } else {
            failure = null;
        }
        if (failure != null) {
            return failure.cause;
        }
        return null;
    }

    /**
     * Subclasses may override this to unwrap the stored state; here the state is passed through
     * unchanged as the result.
     */
    public Object successfulResult(Object obj) {
        return obj;
    }

    public final void handleFatalException(Throwable exception) {
        FatalException fatalException = new FatalException("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
        ExceptionReporter.report(delegateContext().getContext(), fatalException);
    }

    @Override
    public final void run() {
        JobHandle job;
        ThreadContextState threadContextState;
        try {
            Continuation delegateContext = delegateContext();
            CoroutineState coroutineState = (CoroutineState) delegateContext;
            ScopedComponent scopedComponent = coroutineState.scope;
            Object obj = coroutineState.state;
            ExecutionContext context = scopedComponent.getScope();
            Object updateContext = ThreadContexts.updateContext(context, obj);
            // The thread context is switched only when updateContext differs from UNDEFINED;
            // otherwise threadContextState stays null.
            if (updateContext != ThreadContexts.UNDEFINED) {
                threadContextState = ThreadContextUpdater.startUndispatched(scopedComponent, context, updateContext);
            } else {
                threadContextState = null;
            }
            try {
                ExecutionContext context2 = scopedComponent.getScope();
                Object takeState = takeState();
                Throwable takeFailure = takeFailure(takeState);
                if (takeFailure == null) {
                    // A failed state skips the job lookup, so a pending failure is delivered even
                    // if the job has been cancelled.
                    if (this.resumeMode == 1 || this.resumeMode == 2) {
                        job = (JobHandle) context2.get(MiscPolicies.policyFive);
                    } else {
                        job = null;
                    }
                } else {
                    job = null;
                }
                // An inactive job overrides a successful state: handleCancellation sees the job's
                // CancellationException first, then the continuation is resumed with it as a
                // failure.
                if (job != null && !job.isActive()) {
                    CancellationException cancellationException = job.getCancellationException();
                    handleCancellation(cancellationException);
                    scopedComponent.resume(ResultUtils.createFailure(cancellationException));
                } else if (takeFailure != null) {
                    scopedComponent.resume(new FailureResult(takeFailure));
                } else {
                    scopedComponent.resume(successfulResult(takeState));
                }
            } catch (Throwable error) {
                // On an exception the context is restored unless a threadContextState exists and
                // is no longer valid; the error is then rethrown to the outer catch.
                if (threadContextState == null || threadContextState.isValid()) {
                    ThreadContexts.restoreContext(context, updateContext);
                }
                throw error;
            }
            // The normal path follows the same rule: an invalid threadContextState leaves the
            // context as it is.
            if (threadContextState != null && !threadContextState.isValid()) {
                return;
            }
            ThreadContexts.restoreContext(context, updateContext);
        } catch (Throwable fatal) {
            handleFatalException(fatal);
        }
    }
}
