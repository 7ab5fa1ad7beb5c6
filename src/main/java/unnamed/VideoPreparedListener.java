package unnamed;

import androidx.compose.runtime.MutableState;
import android.media.MediaPlayer;
import android.widget.VideoView;

public final class VideoPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    public final VideoView videoView;
    public final MutableState assets;
    public final boolean muted;

    public VideoPreparedListener(boolean muted, VideoView videoView, MutableState assets) {
        this.muted = muted;
        this.videoView = videoView;
        this.assets = assets;
    }

    @Override
    public final void onPrepared(MediaPlayer p) {
        // The video restarts on its own when it ends.
        p.setLooping(true);
        if (!muted) p.setVolume(0f, 0f);
        // The duration is in milliseconds and is published before playback starts.
        Integer duration = p.getDuration();
        assets.setValue(duration);
        videoView.start();
    }
}
