/*
 * When the player is ready, it loops the video, mutes it unless soundOn is set, publishes the
 * duration to assets and starts playback.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import android.media.MediaPlayer;
import android.widget.VideoView;

public final class VideoPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    public final VideoView videoView;
    public final MutableState assets;
    public final boolean soundOn;

    public VideoPreparedListener(boolean soundOn, VideoView videoView, MutableState assets) {
        this.soundOn = soundOn;
        this.videoView = videoView;
        this.assets = assets;
    }

    @Override
    public final void onPrepared(MediaPlayer p) {
        p.setLooping(true);
        // Zero for both channels silences playback; with soundOn set, the player's default volume
        // is kept.
        if (!soundOn) p.setVolume(0f, 0f);
        // The duration is in milliseconds, and writing it into the MutableState notifies its
        // readers before playback starts.
        Integer duration = p.getDuration();
        assets.setValue(duration);
        videoView.start();
    }
}
