package unnamed;

import androidx.compose.runtime.Composer;

public abstract class ScrollKt {
    public static final ScrollPosition rememberScrollState(Composer composer) {
        Object[] inputs = new Object[0];
        // The key is the constant 0, so the factory is built only on the first composition. The
        // SAVER restores the scroll position after recreation.
        boolean changed = composer.changedInt(0);
        Object factory = composer.rememberedValue();
        if (changed || factory == Markers.empty) {
            factory = new ByteValue((byte) 7);
            composer.updateRememberedValue(factory);
        }
        Callback callback = (Callback) factory;
        return (ScrollPosition) StateFactory.rememberSaveableWithSaver(inputs, ScrollPosition.SAVER, callback, composer, 0);
    }

    public static Modifier2 verticalScroll(Modifier2 $this$verticalScroll, ScrollPosition state) {
        InteractionState interactions = state.interactionSource;
        // Clipping comes first so scrolled content is not drawn outside the bounds. Scroll
        // handling and then layout follow, all sharing one state.
        return $this$verticalScroll.then(ClipModifiers.clip(ModifierRoot.INSTANCE, Shape.BOUNDS)).then(new SurfaceElement(
                null, null, interactions, ScrollAxis.Vertical, state, true, true
        )).then(new ScrollLayoutElement(state));
    }
}
