/*
 * Toggles playback of the MediaPlayer held in a Compose state and copies the outcome into a paused
 * state, so the overlay button can show the matching label.
 */
package unnamed;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The video overlay's «Пауза»/«Продолжить» button. */
public final class PauseToggleAction implements Function0 {
    public final MutableState player;
    public final MutableState paused;

    public PauseToggleAction(MutableState player, MutableState paused, byte kind) {
        this.player = player;
        this.paused = paused;
    }

    @Override
    public Object invoke() {
        MediaPlayer mp = (MediaPlayer) player.getValue();
        if (mp != null) {
            // The player's own isPlaying decides the direction, so paused follows the player's
            // real state and not the previous flag.
            if (mp.isPlaying()) {
                mp.pause();
                paused.setValue(Boolean.TRUE);
            } else {
                mp.start();
                paused.setValue(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}
