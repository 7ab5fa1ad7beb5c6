package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInteropFilter_androidKt;
import kotlin.jvm.functions.Function1;

// Hands on to compose-ui's Modifier.pointerInteropFilter: the scene view's touch filter.
public final class Gestures {
    public static Modifier withPressState(Modifier modifier, Function1 onTouchEvent) {
        return PointerInteropFilter_androidKt.pointerInteropFilter(modifier, null, onTouchEvent);
    }
}
