/*
 * Process-wide coroutine dispatcher that names itself Dispatchers.Default and submits every
 * runnable to one TaskScheduler. That scheduler is created at class load from the CommandKeys pool
 * sizes, keep-alive time and name, and closing the dispatcher is refused.
 */
package unnamed;

public final class DefaultPoolDispatcher extends DispatcherBase {

    public static final DefaultPoolDispatcher INSTANCE;
    public TaskScheduler scheduler;

    @Override
    public final void close() {
        throw new UnsupportedOperationException(
                "Dispatchers.Default cannot be closed");
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }

    @Override
    public final void dispatch(DispatchContext context, Runnable runnable) {
        TaskScheduler.submit(this.scheduler, runnable, 6);
    }

    static {
        int corePoolSize = CommandKeys.corePoolSize;
        int maxPoolSize = CommandKeys.maxPoolSize;
        long idleWorkerKeepAlive = CommandKeys.idleWorkerKeepAlive;
        String schedulerName = CommandKeys.schedulerName;
        DefaultPoolDispatcher dispatcher = new DefaultPoolDispatcher();
        // scheduler is assigned before INSTANCE is published in the same static block, so any code
        // reading INSTANCE finds a dispatcher whose scheduler is set.
        dispatcher.scheduler = new TaskScheduler(
                corePoolSize,
                maxPoolSize,
                idleWorkerKeepAlive,
                schedulerName
        );

        INSTANCE = dispatcher;
    }
}
