package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.VideoView;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

/**
 * The video overlay's view: a VideoView playing the item's URL. When ready, its MediaPlayer and
 * the duration are published for the keys, buttons and progress bar; at the end, or on an error,
 * the overlay closes.
 */
public final class ViewFactoryLambda implements Function1 {
    public final MutableState videoView;
    public final String url;
    public final MutableState player;
    public final MutableState duration;
    public final MutableState paused;
    public final MutableState item;

    public ViewFactoryLambda(MutableState videoView, String url, MutableState player, MutableState duration, MutableState paused, MutableState item, byte kind) {
        this.videoView = videoView;
        this.url = url;
        this.player = player;
        this.duration = duration;
        this.paused = paused;
        this.item = item;
    }

    @Override
    public Object invoke(Object context) {
        VideoView view = new VideoView((Context) context);
        videoView.setValue(view);
        view.setOnPreparedListener(mp -> {
            player.setValue(mp);
            duration.setValue(mp.getDuration());
            paused.setValue(Boolean.FALSE);
            mp.start();
        });
        view.setOnCompletionListener(mp -> new CloseAction(videoView, player, item, (byte) 0).invoke());
        view.setOnErrorListener((mp, what, extra) -> {
            new CloseAction(videoView, player, item, (byte) 0).invoke();
            return true;
        });
        view.setVideoURI(Uri.parse(url));
        return view;
    }
}
