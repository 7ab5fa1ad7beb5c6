package unnamed;

import android.os.Handler;

// The host of TaskRunnable case 1: requests are posted to its queue and run there in order.
public class TaskHost {
    public Handler queue;
}
