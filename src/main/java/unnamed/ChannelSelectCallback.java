package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Click on a TV channel button in RadioScreen: hands the channel's name to onSelect. */
public final class ChannelSelectCallback implements Function0 {
    public final Function1 onSelect;
    public final String channel;

    public ChannelSelectCallback(Function1 onSelect, String channel, byte kind) {
        this.onSelect = onSelect;
        this.channel = channel;
    }

    @Override
    public Object invoke() {
        onSelect.invoke(channel);
        return Unit.INSTANCE;
    }
}
