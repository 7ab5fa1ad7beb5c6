package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.SendChannel;

// Hands on to androidx.compose.runtime.SnapshotFlowManager: runs a block and watches the states it
// reads through its observer (a ReadObserver); a later change of one sends to the channel.
public final class StateTracker {
    public Object observer;

    public StateTracker(int mask, boolean unused) {
    }

    public Object read(SendChannel channel, Function0 block) {
        return ((ReadObserver) observer).manager.runAndWatch$runtime(channel, block);
    }
}
