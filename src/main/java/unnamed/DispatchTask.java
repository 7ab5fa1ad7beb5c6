/*
 * Runnable with two modes, chosen by which constructor builds it. Mode 0 looks up a backend by the
 * event's name, lets that backend transform the event, and gives a jc job to the scheduler's e.
 * Mode 1 calls a ta0 and posts the result, with a ua0, to a Handler.
 */
package unnamed;

import android.os.Handler;

import java.util.logging.Logger;

public final class DispatchTask implements Runnable {
    /**
     * The three-argument constructor sets 0 and the no-argument one sets 1. The no-argument
     * constructor leaves source, task and extra null, so they must be assigned before run.
     */
    public final byte type;
    public Object source;
    public Object task;
    public Object extra;

    public DispatchTask(iz source, me task, ce extra) {
        this.type = 0;
        this.source = source;
        this.task = task;
        this.extra = extra;
    }

    public DispatchTask() {
        this.type = 1;
    }

    @Override
    public final void run() {
        // Any value other than 0 falls through to the call-and-post branch.
        switch (this.type) {
            case 0:
                // These casts are outside the try, so wrong field types are not caught by the
                // handler below.
                iz scheduler = (iz) this.source;
                me ev = (me) this.task;
                ce event = (ce) this.extra;

                Logger logger = iz.f;

                try {
                    h62 backend = scheduler.c.a(ev.a);
                    if (backend == null) {
                        String errorMsg = "Transport backend '" + ev.a + "' is not registered";
                        logger.warning(errorMsg);
                        // The exception is created but not thrown.
                        new IllegalArgumentException(errorMsg);
                    } else {
                        // The backend's a returns the event that is scheduled in place of the
                        // original.
                        ce decorated = ((yk) backend).a(event);
                        scheduler.e.h(new jc(scheduler, ev, decorated, (byte) 6));
                    }
                } catch (Exception e) {
                    // Errors during lookup, transformation or hand-off are logged here rather than
                    // passed to the caller.
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
            default:
                Object result = null;
                try {
                    result = ((ta0) this.source).call();
                } catch (Exception e) {
                    // When the call fails, null is posted instead, so the ua0 is handed a result
                    // either way.
                    result = null;
                }
                ua0 dispatcher = (ua0) this.task;
                ((Handler) this.extra).post(new lz(dispatcher, result, (byte) 8));
                return;
        }
    }
}
