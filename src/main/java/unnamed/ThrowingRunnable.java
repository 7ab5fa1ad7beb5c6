/*
 * Runnable that executes its TaskHandle and then throws StopSignal. Any throwable that escapes is
 * rethrown unchecked.
 */
package unnamed;

public final class ThrowingRunnable extends BaseDispatcher {

    public final TaskHandle task;

    public ThrowingRunnable(TaskHandle task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            this.task.execute();
            // StopSignal is thrown after a normal execute and is caught by the block below, so run
            // ends by throwing through sneakyThrow on both paths.
            throw new StopSignal();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
