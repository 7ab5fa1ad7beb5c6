/*
 * A no-argument callback for the video overlay: each run stops playback through
 * CommonUtils.stopMedia, using the view and player states, and then clears the item state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The video overlay's «Закрыть» button: playback stops and the item is dropped. */
public final class CloseAction implements Function0 {
    public final MutableState videoView;
    public final MutableState player;
    public final MutableState item;

    public CloseAction(MutableState videoView, MutableState player, MutableState item, byte kind) {
        this.videoView = videoView;
        this.player = player;
        this.item = item;
    }

    @Override
    public Object invoke() {
        CommonUtils.stopMedia(videoView, player);
        // The item is cleared only after stopMedia has used the view and player states.
        item.setValue(null);
        // Function0 must return an object, so Unit comes back to Kotlin callers.
        return Unit.INSTANCE;
    }
}
