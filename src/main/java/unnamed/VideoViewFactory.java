/*
 * Serves as one of two callbacks chosen by kind. Kind 0 builds a VideoView for the given Context
 * that plays the path held in text, with a LoopingMutedPlayerListener attached for the prepared
 * event. Every other kind treats the argument as a semantics receiver, sets text as its content
 * description and assigns it a role.
 */
package unnamed;

import kotlin.reflect.KProperty;
import kotlin.Unit;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.widget.VideoView;
import androidx.compose.ui.semantics.SemanticsProperties;

public final class VideoViewFactory implements Function1 {
    public final byte kind;
    public final String text;

    public VideoViewFactory(String str, byte b) {
        this.kind = b;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Context it = (Context) obj;
                VideoView videoView = new VideoView(it);
                videoView.setVideoPath(this.text);
                // The listener is attached after the path is set and runs once the player reports
                // that it is prepared.
                videoView.setOnPreparedListener(new LoopingMutedPlayerListener());
                return videoView;
            default:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                KProperty[] properties = SemanticsSetters.PROPERTIES;
                // The content description is a one-element list holding text.
                semantics.set(SemanticsProperties.INSTANCE.getContentDescription(), Lists.listOf(this.text));
                SemanticsSetters.setRole(semantics, 5);
                return Unit.INSTANCE;
        }
    }
}
