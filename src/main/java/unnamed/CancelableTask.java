/*
 * Holds two untyped objects whose types depend on which interface method is called. tryComplete
 * casts them to a TaskState and a Clock; onCancel casts them to a Transition and a Runnable.
 */
package unnamed;

import android.transition.Transition;

public final class CancelableTask implements Completable, CancelListener {
    public final Object first;
    public final Object second;

    public CancelableTask(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean tryComplete() {
        TaskState state = (TaskState)this.first;
        Clock clock = (Clock)this.second;

        // Once done is set, later calls return true immediately and leave the clock untouched.
        if (state.done) {
            return state.done;
        } else {
            state.prepare();
            clock.time = Clock.advance(state.baseTime, clock.time);
            // done becomes true when state.isBefore(deadline, clock.time + clock.offset) is false,
            // and it stays true from then on.
            state.done = !state.isBefore(state.deadline, clock.time + clock.offset);
            return state.done;
        }
    }

    /**
     * Cancels the transition first and then runs the runnable.
     */
    @Override
    public final void onCancel() {
        ((Transition) this.first).cancel();
        ((Runnable) this.second).run();
    }
}
