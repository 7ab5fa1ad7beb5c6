package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.foundation.ScrollState;

public abstract class ScrollKt {
    public static final ScrollState rememberScrollState(Composer composer) {
        Object[] inputs = new Object[0];
        // The key is the constant 0, so the factory is built only on the first composition. The
        // SAVER restores the scroll position after recreation.
        boolean changed = composer.changed(0);
        Object factory = composer.rememberedValue();
        if (changed || factory == Markers.empty) {
            factory = new ByteValue((byte) 7);
            composer.updateRememberedValue(factory);
        }
        Function0 callback = (Function0) factory;
        return (ScrollState) StateFactory.rememberSaveableWithSaver(inputs, ScrollState.Companion.getSaver(), callback, composer, 0);
    }

    public static Modifier verticalScroll(Modifier $this$verticalScroll, ScrollState state) {
        // Clipping comes first so scrolled content is not drawn outside the bounds. Scroll
        // handling and then layout follow, all sharing one state.
        // The scrolling container element of this copy has no counterpart in the library built
        // here, so the library's own verticalScroll (clip, scrolling container, layout) is used.
        return androidx.compose.foundation.ScrollKt.verticalScroll($this$verticalScroll, state, true, null, false);
    }
}
