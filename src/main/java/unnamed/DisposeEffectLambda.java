package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

/** The video overlay's DisposableEffect: playback stops when the item changes or the overlay goes. */
public final class DisposeEffectLambda implements Function1 {
    public final MutableState videoView;
    public final MutableState player;

    public DisposeEffectLambda(MutableState videoView, MutableState player, byte kind) {
        this.videoView = videoView;
        this.player = player;
    }

    @Override
    public Object invoke(Object scope) {
        DisposableEffectResult result = () -> CommonUtils.stopMedia(videoView, player);
        return result;
    }
}
