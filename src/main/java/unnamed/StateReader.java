package unnamed;

import androidx.compose.runtime.MutableState;

/** Reads a Boolean state (StreamTextHandler's mute flag): true only when it holds true. */
public final class StateReader {
    private StateReader() {
    }

    public static boolean isSet(MutableState state) {
        return Boolean.TRUE.equals(state.getValue());
    }
}
