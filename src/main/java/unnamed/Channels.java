package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

// Hands on to kotlinx.coroutines.channels.ChannelKt.Channel (mask 6: default overflow and no
// undelivered-element handler).
public final class Channels {
    private Channels() {
    }

    public static Channel create(int capacity, int mask, Object unused) {
        return ChannelKt.Channel(capacity, BufferOverflow.SUSPEND, null);
    }
}
