/*
 * Once a MediaPlayer is prepared, makes it loop, mutes both channels and starts playback.
 */
package unnamed;

import android.media.MediaPlayer;

public final class LoopingMutedPlayerListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer player) {
        player.setLooping(true);
        player.setVolume(0.0F, 0.0F);
        player.start();
    }
}
