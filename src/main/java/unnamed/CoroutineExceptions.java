/*
 * Delivers an exception from a coroutine to every registered handler, then always to the current
 * thread's uncaught-exception handler. A handler that itself throws does not stop the loop: its
 * failure is reported at once and the remaining handlers still run.
 */
package unnamed;

import java.util.Collection;

public abstract class CoroutineExceptions {
    public static final void handleException(Flow context, Throwable exception) {
        for (CoroutineExceptionHandler provider : (Collection<CoroutineExceptionHandler>) ServiceRegistry.serviceProviders) {

            Throwable combined;
            try {
                provider.handleException(context, exception);
            } catch (Throwable secondaryException) {
                // A handler that rethrows the very same exception has it reported as is; any other
                // failure is wrapped, with the original attached as suppressed.
                if (exception == secondaryException) {
                    combined = exception;
                } else {
                    combined = new RuntimeException("Exception while trying to handle coroutine exception", secondaryException);
                    Throwables.addSuppressed(combined, exception);
                }
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, combined);
            }
        }
        try {
            Throwables.addSuppressed(exception, new CoroutineException(context));
        } catch (Throwable throwable) {
            // ignored
        }
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }

}
