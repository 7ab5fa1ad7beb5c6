package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.VideoView;
import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * The live panel's view factory: a VideoView playing the channel's stream, kept in viewHolder for
 * the media keys. When a stream fails the next channel is tried, until every channel has failed
 * in a row (failedInRow counts them).
 */
public final class StreamHandler implements fd0 {
    public final MutableState viewHolder;
    public final String streamUrl;
    public final MutableState failedInRow;
    public final Context context;
    public final MutableState channelIndex;
    public final MutableState channels;

    public StreamHandler(MutableState viewHolder, String streamUrl, MutableState failedInRow, Context context, MutableState channelIndex, MutableState channels, byte kind) {
        this.viewHolder = viewHolder;
        this.streamUrl = streamUrl;
        this.failedInRow = failedInRow;
        this.context = context;
        this.channelIndex = channelIndex;
        this.channels = channels;
    }

    @Override
    public Object invoke(Object viewContext) {
        VideoView view = new VideoView((Context) viewContext);
        viewHolder.setValue(view);
        view.setOnPreparedListener(mp -> {
            failedInRow.setValue(0);
            view.start();
        });
        view.setOnErrorListener((mp, what, extra) -> {
            int failed = ((Number) failedInRow.getValue()).intValue() + 1;
            failedInRow.setValue(failed);
            int count = ((List) channels.getValue()).size();
            if (failed < count) {
                int index = ((Number) channelIndex.getValue()).intValue();
                channelIndex.setValue(index < count - 1 ? index + 1 : 0);
            }
            return true;
        });
        view.setVideoURI(Uri.parse(streamUrl));
        return view;
    }
}
