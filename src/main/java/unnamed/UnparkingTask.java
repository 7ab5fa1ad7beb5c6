/*
 * Wakes the thread stored at construction when this job resumes.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class UnparkingTask extends JobBase {
    public final Thread waitingThread;
    public final LoopDispatcher completion;

    public UnparkingTask(Flow flow, Thread thread, LoopDispatcher completion) {
        super(flow, true);
        this.waitingThread = thread;
        this.completion = completion;
    }

    @Override
    public final void afterResume(Object obj) {
        Thread currentThread = Thread.currentThread();
        Thread thread = this.waitingThread;
        // Skipped when resuming on the waiting thread itself, which is running and so not parked.
        if (!ObjectUtils.areEqual(currentThread, thread)) {
            LockSupport.unpark(thread);
        }
    }
}
