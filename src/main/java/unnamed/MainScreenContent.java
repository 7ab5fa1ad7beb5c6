/*
 * Composable body that builds the modifier chain and content for a selectable area. It sizes the
 * area from the view-model's width state, then attaches focus config, clipping, a selection
 * handle, padding, navigator and gesture elements around the remembered body lambda. The handle
 * depends on the header's mode and on which selection edge changed, and header.lastRange carries
 * the previous selection from one pass to the next. A remembered action bound to the view-model is
 * reused until the view-model changes.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;

public final class MainScreenContent
implements TwoArgFunction {
    public final SelectionManager viewModelState;
    public final Navigator navigator;
    public final boolean enabled;
    public final int index;
    public final HeaderState header;
    public final ListState listState;
    public final TextTransformation listener;
    public final Modifier topPadding;
    public final Modifier bottomPadding;
    public final Modifier startPadding;
    public final Modifier endPadding;
    public final GestureHandler gesture;
    public final TextLayoutProvider shape;
    public final boolean expanded;
    public final ActionCallback callback;
    public final ColorPalette colors;
    public final ExtraOptions extras;

    public MainScreenContent(SelectionManager viewModelState, Navigator navigator, int enabledFlag, int index, HeaderState header, ListState listState, TextTransformation listener, Modifier topPadding, Modifier bottomPadding, Modifier startPadding, Modifier endPadding, GestureHandler gesture, TextLayoutProvider shape, boolean expanded, ActionCallback callback, ColorPalette colors, ExtraOptions extras) {
        this.viewModelState = viewModelState;
        this.navigator = navigator;
        // Any nonzero flag counts as enabled; it is turned back into 1 or 0 for FocusConfig.
        boolean enabled = enabledFlag != 0;
        this.enabled = enabled;
        this.index = index;
        this.header = header;
        this.listState = listState;
        this.listener = listener;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.gesture = gesture;
        this.shape = shape;
        this.expanded = expanded;
        this.callback = callback;
        this.colors = colors;
        this.extras = extras;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        ListState listState = this.listState;
        // The selection is a packed long: the high 32 bits hold one edge and the low 32 bits hold
        // the other.
        long selection = listState.selection;
        Composer composer = (Composer)object;
        int flags = (Integer)object2;
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            SelectionManager viewModelState = this.viewModelState;
            float width = DpValue.unbox(viewModelState.widthState.getValue());
            Modifier sized = Modifiers.sized(EmptyModifier.INSTANCE, width, 0.0f, 2);
            int index = this.index;
            Navigator navigator = this.navigator;
            FocusConfig config = new FocusConfig(this.enabled ? 1 : 0, index, navigator);
            Modifier configured = sized.then(new ConfigElement(config));
            boolean changed = composer.changed(viewModelState);
            Object remembered = composer.rememberedValue();
            // The action is rebuilt when the view-model instance changes or when the slot is still
            // empty on first composition, so the handle calls into the current view-model.
            if (changed || remembered == ComposerSlots.EMPTY) {
                remembered = new ManagerAction(viewModelState, (byte)3);
                composer.updateRememberedValue(remembered);
            }
            Function0 action = (Function0)remembered;
            HeaderState header = this.header;
            HandleMode mode = (HandleMode)header.modeState.getValue();
            int initialOffset = TextRanges.initialOffset;
            // pick the selection edge that moved since the previous pass
            int offset = (int)(selection >> 32);
            long lastRange = header.lastRange;
            // Example: with last range (3,8) and new selection (3,10), the high edge 3 is
            // unchanged, so the low edge 10 is used; if both edges match, minOffset decides.
            if (offset == (int)(lastRange >> 32)) {
                offset = (int)(selection & 0xFFFFFFFFL);
                if (offset == (int)(lastRange & 0xFFFFFFFFL)) {
                    offset = TextRanges.minOffset(selection);
                }
            }
            // This must run after the comparison above, so that the next pass compares against
            // this selection.
            header.lastRange = selection;
            TextContent content = listState.content;
            TransformedContent transformed = TextTransforms.transform(this.listener, content);
            int ordinal = mode.ordinal();
            Modifier handle;
            // Ordinal 0 picks the primary handle and ordinal 1 the secondary; any other value
            // returns null without laying anything out.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    Failures.unreachable();
                    return null;
                }
                handle = new SecondaryHandleElement(header, offset, transformed, action);
            } else {
                handle = new PrimaryHandleElement(header, offset, transformed, action);
            }
            // The order is significant because each earlier element wraps the later ones: the
            // sizing and focus config are outermost, then clipping, handle, vertical padding,
            // navigator element and horizontal padding, with the gesture element innermost.
            Containers.layout(ModifierTools.applyElement(ClipModifiers.clipBounds(configured).then(handle).then(this.topPadding).then(this.bottomPadding), new NavigatorElement(navigator, (byte)8)).then(this.startPadding).then(this.endPadding).then(new GestureElement(this.gesture)), ComposableLambdas.remember(1412697320, new MainScreenBody(this.shape, viewModelState, this.expanded, this.callback, listState, this.colors, this.extras, index), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
