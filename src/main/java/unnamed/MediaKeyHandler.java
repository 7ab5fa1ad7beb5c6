/*
 * Handles Compose key events for media playback and returns whether each one was consumed. Only
 * native events whose KeyEventUtils type is 2 are acted on, and their key code is packed before it
 * is compared with the Keys constants. In mode 0 it closes playback or seeks a MediaPlayer by 10
 * seconds, keeping the position state in step. In mode 1 it steps through items, toggles a
 * VideoView or requests focus, and updates index and paused. Both modes work only through the
 * MutableState holders given to the constructor.
 */
package unnamed;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.VideoView;

import java.util.List;
import androidx.compose.ui.focus.FocusRequester;

// Mode 0 drives a MediaPlayer; mode 1 drives a VideoView over a list of items.
public final class MediaKeyHandler implements fd0 {

    /**
     * The constructor picks the mode: the FocusRequester constructor sets 1, and the
     * all-MutableState one sets 0.
     */
    public final byte mode;
    public final MutableState player;
    public final MutableState index;
    public final MutableState items;
    public final MutableState paused;
    public final MutableState position;

    /**
     * In mode 0 this holds the known duration as a MutableState; in mode 1 it is a FocusRequester.
     */
    public final Object source;

    public MediaKeyHandler(FocusRequester source, MutableState player, MutableState index, MutableState items, MutableState paused, MutableState position) {
        this.mode = (byte) 1;
        this.source = source;
        this.player = player;
        this.index = index;
        this.items = items;
        this.paused = paused;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        long key;
        switch (this.mode) {
            case 0:
                KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
                keyEvent.getClass();
                int type = KeyEventUtils.typeOf(keyEvent);
                // Events of any other type are reported as not handled.
                if (type != 2) {
                    return Boolean.FALSE;
                }

                key = IntPacking.pack(keyEvent.getKeyCode());
                if (Keys.matches(key, Keys.CLOSE)) {
                    // Closing stops the player through CommonUtils and clears the item list.
                    CommonUtils.stopMedia(index, player);
                    items.setValue(null);
                    return true;
                }

                // Seek back 10 seconds, not before the start.
                if (Keys.matches(key, Keys.SEEK_BACK)) {
                    // While paused holds true, the seek keys are left unconsumed.
                    if (((Boolean) paused.getValue())) return Boolean.FALSE;

                    MediaPlayer mp = (MediaPlayer) player.getValue();
                    // With no player yet, the key is consumed but nothing happens.
                    if (mp == null) return Boolean.TRUE;

                    // At 4000 ms the target is -6000, so both the seek and the stored position
                    // become 0.
                    int newPos = mp.getCurrentPosition() - 10000;
                    mp.seekTo(newPos < 0 ? 0 : newPos);
                    position.setValue(newPos >= 0 ? newPos : 0);
                    return true;
                }

                // Seek forward 10 seconds, capped at the known duration when there is one.
                if (Keys.matches(key, Keys.SEEK_FORWARD)) {
                    if (((Boolean) paused.getValue())) return Boolean.FALSE;

                    MediaPlayer mp = (MediaPlayer) player.getValue();
                    if (mp == null) return Boolean.TRUE;

                    State maxDurState = (MutableState) source;
                    int targetPos = mp.getCurrentPosition() + 10000;
                    // A positive duration caps the seek: with a duration of 60000 and a position
                    // of 55000, the target 65000 is cut to 60000. A duration of 0 or less makes
                    // the limit equal the target, so there is no cap.
                    int maxLimit = (((Number) maxDurState.getValue()).intValue() > 0)
                            ? ((Number) maxDurState.getValue()).intValue()
                            : mp.getCurrentPosition() + 10000;

                    int finalPos = Math.min(targetPos, maxLimit);
                    mp.seekTo(finalPos);
                    position.setValue(finalPos);
                    return true;
                }
                // Mode 0 ignores every other key.
                return Boolean.FALSE;
            default:
        }

        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
        keyEvent.getClass();
        if (KeyEventUtils.typeOf(keyEvent) != 2) {
            return Boolean.FALSE;
        } else {
            key = IntPacking.pack(keyEvent.getKeyCode());
            if (Keys.matches(key, Keys.CLOSE)) {
                // Closing in mode 1 only sets index to -1.
                index.setValue(-1);
                return true;
            } else {
                if (!Keys.matches(key, Keys.PREVIOUS) && !Keys.matches(key, Keys.PREVIOUS_ALT)) {
                    if (!Keys.matches(key, Keys.NEXT) && !Keys.matches(key, Keys.NEXT_ALT)) {
                        if (!Keys.matches(key, Keys.SEEK_BACK) && !Keys.matches(key, Keys.SEEK_FORWARD)) {
                            if (!Keys.matches(key, Keys.TOGGLE_PLAY) && !Keys.matches(key, Keys.TOGGLE_PLAY_ALT) && !Keys.matches(key, Keys.TOGGLE_PLAY_EXTRA)) {
                                return Boolean.FALSE;
                            } else {
                                // With no VideoView, the toggle key is not consumed; otherwise
                                // paused mirrors the new playing state.
                                VideoView videoView = (VideoView) player.getValue();
                                if (videoView == null) return Boolean.FALSE;

                                if (videoView.isPlaying()) {
                                    videoView.pause();
                                    paused.setValue(Boolean.TRUE);
                                } else {
                                    videoView.start();
                                    paused.setValue(Boolean.FALSE);
                                }
                                return true;
                            }
                        } else if ((Boolean) position.getValue()) {
                            FocusRequests.request((FocusRequester) source);
                            return true;
                        } else {
                            return Boolean.FALSE;
                        }
                    } else {
                        // Advance to the next item, wrapping to the first.
                        index.setValue(AppSettingsInitKt.getProgressPercent(index) < ListUtils.lastIndex((List) items.getValue()) ? ((Number) index.getValue()).intValue() + 1 : 0);
                        // Clearing paused makes the newly selected item count as playing.
                        paused.setValue(Boolean.FALSE);
                        return true;
                    }
                } else {
                    // Step back to the previous item, wrapping to the last.
                    index.setValue(AppSettingsInitKt.getProgressPercent(index) > 0 ? ((Number) index.getValue()).intValue() - 1 : ListUtils.lastIndex((List) items.getValue()));
                    paused.setValue(Boolean.FALSE);
                    return true;
                }
            }
        }
    }

    public MediaKeyHandler(MutableState player, MutableState index, MutableState items, MutableState paused, MutableState position, MutableState source) {
        this.mode = (byte) 0;
        this.player = player;
        this.index = index;
        this.items = items;
        this.paused = paused;
        this.position = position;
        this.source = source;
    }
}
