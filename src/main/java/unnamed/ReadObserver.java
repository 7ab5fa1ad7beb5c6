package unnamed;

import androidx.compose.runtime.SnapshotFlowManager;
import kotlinx.coroutines.channels.SendChannel;

// Hands on to androidx.compose.runtime.SnapshotFlowManager (the read watcher under snapshotFlow).
public class ReadObserver {
    public final SnapshotFlowManager manager = new SnapshotFlowManager();

    /** Stops watching for [channel]: clears its watch set and commits the change. */
    public void unsubscribe(SendChannel channel) {
        manager.reportSnapshotFlowCancellation$runtime(channel);
    }

    /** Nothing left: unsubscribe has already committed the subscription changes. */
    public void clear() {
    }

    public void dispose() {
        manager.dispose();
    }
}
