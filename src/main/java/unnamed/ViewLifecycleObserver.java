/*
 * Connects a view's work to its lifecycle host. On create it launches an attach task in the scope.
 * On start it opens the queue holder's latch, resuming every waiting continuation, and clears the
 * controller's paused flag, resuming any pending token. On stop it only sets paused, and on
 * destroy it tears down the controller. The latch state and the controller's paused flag are each
 * read and changed under their own lock.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.view.View;

import java.util.ArrayList;

public final class ViewLifecycleObserver implements LifecycleListener {
    public final WorkScope scope;
    public final QueueHolder queueHolder;
    public final Controller controller;
    public final RegexBox renderer;
    public final View view;

    public ViewLifecycleObserver(
            WorkScope scope,
            QueueHolder queueHolder,
            Controller controller,
            RegexBox renderer,
            View view) {
        this.scope = scope;
        this.queueHolder = queueHolder;
        this.controller = controller;
        this.renderer = renderer;
        this.view = view;
    }

    @Override
    public void onLifecycleEvent(LifecycleHost source, LifecycleEvent event) {
        // The token is taken while holding controller.monitor but resumed after the lock is
        // released, so the resumed code does not run under that lock.
        ResumeToken pending = null;

        switch (event) {
            case ON_CREATE:
                Launcher.launch(scope, null, new ViewAttachTask(renderer, controller, source, this, view, null), 1);
                break;

            case ON_START:
                // Without a queue holder, start skips the latch and only unpauses the controller.
                if (queueHolder != null) {
                    ResumeLatch latch = (ResumeLatch) queueHolder.latch;
                    synchronized (latch.lock) {
                        boolean open;
                        // The inner lock is the same monitor, and Java locks are reentrant, so
                        // this nested block cannot deadlock.
                        synchronized (latch.lock) {
                            open = latch.isOpen;
                        }
                        if (!open) {
                            // Swap the waiter lists, open the latch and resume everyone who was waiting.
                            ArrayList waiting = (ArrayList) latch.awaiters;
                            latch.awaiters = (ArrayList) latch.spareList;
                            latch.spareList = waiting;
                            latch.isOpen = true;
                            int size = waiting.size();
                            for (int i = 0; i < size; i++) {
                                ((Continuation) waiting.get(i)).resumeWith(VoidResult.INSTANCE);
                            }
                            // Clearing the drained list leaves it empty for reuse as the spare
                            // list in a later swap.
                            waiting.clear();
                        }
                    }
                }
                synchronized (controller.monitor) {
                    if (controller.paused) {
                        controller.paused = false;
                        pending = controller.takePending();
                    }
                }
                if (pending != null) {
                    Unit paused = VoidResult.INSTANCE;
                    ((ResumeTokenImpl) pending).resume(paused);
                }
                break;

            case ON_STOP:
                synchronized (controller.monitor) {
                    // Stop only records the pause; any pending token waits until the next ON_START
                    // takes and resumes it.
                    controller.paused = true;
                }
                break;

            case ON_DESTROY:
                // Destroy goes straight to the controller; the latch and the paused flag are left
                // as they are.
                controller.destroy();
                break;

            case ON_PAUSE:
            case ON_RESUME:
            case ON_ANY:
                break;

            // Any event value without a case is logged instead of being ignored silently.
            default:
                ErrorLog.log();
                break;
        }
    }
}
