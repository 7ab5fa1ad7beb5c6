/*
 * Holds the packed Compose key values for the player's shortcuts, each built with IntPacking.pack
 * from an Android key code, and compares keys with matches.
 */
package unnamed;

import android.view.KeyEvent;

// androidx.compose.ui.input.key.Key values (the key code in the upper 32 bits) for the player keys,
// and Key's equality.
public final class Keys {
    private Keys() {
    }

    public static final long CLOSE = IntPacking.pack(KeyEvent.KEYCODE_BACK);
    public static final long SEEK_BACK = IntPacking.pack(KeyEvent.KEYCODE_DPAD_LEFT);
    public static final long SEEK_FORWARD = IntPacking.pack(KeyEvent.KEYCODE_DPAD_RIGHT);
    public static final long PREVIOUS = IntPacking.pack(KeyEvent.KEYCODE_DPAD_UP);
    /**
     * Several actions have more than one key, so callers must test each one. Previous accepts
     * DPAD_UP or CHANNEL_UP, next accepts DPAD_DOWN or CHANNEL_DOWN, and play toggles on
     * DPAD_CENTER, ENTER or MEDIA_PLAY_PAUSE.
     */
    public static final long PREVIOUS_ALT = IntPacking.pack(KeyEvent.KEYCODE_CHANNEL_UP);
    public static final long NEXT = IntPacking.pack(KeyEvent.KEYCODE_DPAD_DOWN);
    public static final long NEXT_ALT = IntPacking.pack(KeyEvent.KEYCODE_CHANNEL_DOWN);
    public static final long TOGGLE_PLAY = IntPacking.pack(KeyEvent.KEYCODE_DPAD_CENTER);
    public static final long TOGGLE_PLAY_ALT = IntPacking.pack(KeyEvent.KEYCODE_ENTER);
    public static final long TOGGLE_PLAY_EXTRA = IntPacking.pack(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);

    /**
     * Two keys match only when their packed longs are identical.
     */
    public static boolean matches(long key, long other) {
        return key == other;
    }
}
