/*
 * Builds the display settings panel as a Compose content lambda. The constructor captures each
 * current setting value and callback, and invoke emits a rounded, bordered box that holds a
 * height-capped scrolling column of sections: screen switches, button size, the 3D avatar block,
 * the good-song switch, per-button switches, clock and weather, text colour and the intro screen.
 * Every layout is written straight through the Composer: start a reusable node, create or reuse
 * it, push its measure policy, locals, key hash and modifier, emit children, then close it with
 * endNode, so starts and ends must stay balanced. Click targets are small action objects that pair
 * a handler with a value. Each one lives in the composer's remembered slots and is rebuilt only
 * when the handler or value it captured has changed.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.layout.Arrangement;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.Alignment;
import kotlin.Pair;
import kotlin.Triple;

/**
 * Content of the display settings panel: screen options, button sizes, 3D avatar background and camera,
 * separate buttons, clock and weather, text colour and the intro screen.
 */
public final class SettingsScreen implements Function2 {
    /**
     * Supplies the panel background and border colours and the title and body text colours read
     * throughout invoke.
     */
    public final ColorPalette theme;
    /**
     * Its numeric value multiplies the panel background's alpha. It is read during composition, so
     * a new value recomposes the panel.
     */
    public final State angleState;
    /**
     * Index of the highlighted size button. Values 0, 1 and 2 match the three size buttons; any
     * other value highlights none and falls back to the small-size wording in the note.
     */
    public final int selectedIndex;
    /**
     * Gates the whole 3D avatar block: background choice, built-in room grid, camera text and
     * button reset.
     */
    public final boolean avatar3dEnabled;
    /**
     * Must be non-null because invoke takes its length. Empty means the built-in room; any other
     * value means a custom picture and also adds the return-room button.
     */
    public final String backgroundPath;
    /**
     * Built-in background choice. A negative value is shown as random, and 0 to 9 put a marker on
     * one of the ten numbered buttons.
     */
    public final int backgroundIndex;
    /**
     * Camera angle around the avatar, treated as radians and shown in whole degrees.
     */
    public final float azimuth;
    /**
     * Shown with two decimals and a metre unit in the camera line.
     */
    public final float vertical;
    /**
     * Shown with one decimal and a metre unit in the camera line.
     */
    public final float distance;
    public final Function0 onCameraSetup;
    public final Function0 onResetButtons;
    public final boolean goodSongEnabled;
    public final Function1 goodSongHandler;
    public final Function0 autoDetect;
    /**
     * Compared by equality with each city candidate's first element to pick the highlighted city
     * button, and shown after the weather-city caption.
     */
    public final String city;
    /**
     * Must be non-null because invoke takes its length. Empty means the standard intro; otherwise
     * it selects the custom picture or video wording.
     */
    public final String filePath;
    public final Function0 onClose;
    public final boolean fullscreen;
    public final Function1 fullscreenHandler;
    public final boolean animationEnabled;
    public final Function1 animationHandler;
    public final boolean hideText;
    public final Function1 hideTextHandler;
    public final Function1 avatar3dHandler;
    public final boolean rectangularButtons;
    public final Function1 rectangularButtonsHandler;
    public final Function1 selectedSizeHandler;
    public final Function0 onChooseBackground;
    public final Function0 onReturnRoom;
    /**
     * Handed only to the room action, which is built once for its slot.
     */
    public final MutableState roomState;
    public final Function1 buttonNumberHandler;
    /**
     * Per-button visibility keyed by option key. A key with no entry counts as visible.
     */
    public final Map checkedMap;
    public final Function2 owner;
    /**
     * True highlights the show button of the clock-and-weather pair, false highlights the hide
     * button.
     */
    public final boolean showDialogs;
    public final Function1 showHandler;
    public final Function1 colorHandler;
    public final String selectedColor;
    public final Function1 colorHandler2;
    public final boolean showIntro;
    public final Function1 introHandler;
    public final Function0 chooseFileHandler;
    public final Function0 onResetDefault;
    public final Function0 onWatchIntro;
    public final boolean soundEnabled;
    public final Function1 soundHandler;

    /**
     * Only stores the arguments. Nothing is checked here, so the non-null needs of backgroundPath
     * and filePath apply when invoke runs.
     */
    public SettingsScreen(ColorPalette theme, State angleState, int selectedIndex, boolean avatar3dEnabled, String backgroundPath, int backgroundIndex, float azimuth, float vertical, float distance, Function0 onCameraSetup, Function0 onResetButtons, boolean goodSongEnabled, Function1 goodSongHandler, Function0 autoDetectCallback, String city, String filePath, Function0 onClose, boolean fullscreen, Function1 fullscreenHandler, boolean animationEnabled, Function1 animationHandler, boolean hideText, Function1 hideTextHandler, Function1 avatar3dHandler, boolean rectangularButtons, Function1 rectangularButtonsHandler, Function1 selectedSizeHandler, Function0 onChooseBackground, Function0 onReturnRoom, MutableState roomState, Function1 buttonNumberHandler, Map checkedMap, Function2 owner, boolean showDialogs, Function1 showHandler, Function1 colorHandler, String selectedColor, Function1 colorHandler2, boolean showIntro, Function1 introHandler, Function0 chooseFileHandler, Function0 onResetDefault, Function0 onWatchIntro, boolean soundEnabled, Function1 soundHandler) {
        this.theme = theme;
        this.angleState = angleState;
        this.selectedIndex = selectedIndex;
        this.avatar3dEnabled = avatar3dEnabled;
        this.backgroundPath = backgroundPath;
        this.backgroundIndex = backgroundIndex;
        this.azimuth = azimuth;
        this.vertical = vertical;
        this.distance = distance;
        this.onCameraSetup = onCameraSetup;
        this.onResetButtons = onResetButtons;
        this.goodSongEnabled = goodSongEnabled;
        this.goodSongHandler = goodSongHandler;
        this.autoDetect = autoDetectCallback;
        this.city = city;
        this.filePath = filePath;
        this.onClose = onClose;
        this.fullscreen = fullscreen;
        this.fullscreenHandler = fullscreenHandler;
        this.animationEnabled = animationEnabled;
        this.animationHandler = animationHandler;
        this.hideText = hideText;
        this.hideTextHandler = hideTextHandler;
        this.avatar3dHandler = avatar3dHandler;
        this.rectangularButtons = rectangularButtons;
        this.rectangularButtonsHandler = rectangularButtonsHandler;
        this.selectedSizeHandler = selectedSizeHandler;
        this.onChooseBackground = onChooseBackground;
        this.onReturnRoom = onReturnRoom;
        this.roomState = roomState;
        this.buttonNumberHandler = buttonNumberHandler;
        this.checkedMap = checkedMap;
        this.owner = owner;
        this.showDialogs = showDialogs;
        this.showHandler = showHandler;
        this.colorHandler = colorHandler;
        this.selectedColor = selectedColor;
        this.colorHandler2 = colorHandler2;
        this.showIntro = showIntro;
        this.introHandler = introHandler;
        this.chooseFileHandler = chooseFileHandler;
        this.onResetDefault = onResetDefault;
        this.onWatchIntro = onWatchIntro;
        this.soundEnabled = soundEnabled;
        this.soundHandler = soundHandler;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = (Integer) changedArg;
        Alignment.Horizontal alignStart = Alignments.start;
        Alignment.Vertical alignTop = Alignments.top;
        // The low two flag bits equal 2 when the caller reports no changed parameters, and the
        // composer may then skip the body. The lowest bit goes along so the composer can still
        // decide to rerun it.
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            Modifier modifier = BaseModifier.INSTANCE;
            // Outer margin of 20 around the panel, applied before the clip so that the margin
            // stays outside the rounded shape.
            Modifier padded = PaddingModifiers.padding(modifier, 20.0F);
            int scale = AppColors.scale;
            // Clips to a 26-radius rounded shape; the border below uses the same radius, so the
            // fill and the outline share one edge.
            Modifier clipped = ClipModifiers.clip(padded, Dimens.roundedShape(26.0F));
            ColorPalette theme = this.theme;
            long background = theme.background;
            float backgroundAlpha = ColorValue.alpha(background);
            // Panel fill is the theme background with its alpha scaled by angleState. For example,
            // a background alpha of 0.9 and a state value of 0.5 give 0.45, and a state of 0 makes
            // the fill fully transparent while the border stays drawn.
            Modifier panel = BorderModifiers.border(BackgroundModifiers.background(ColorValue.copyAlpha(background, ((Number) this.angleState.getValue()).floatValue() * backgroundAlpha), clipped), 1.0F, theme.border, Dimens.roundedShape(26.0F));
            // Outer box centres its single child, the scrolling content column.
            MeasurePolicy boxPolicy = BoxLayouts.measurePolicy(Alignments.center, false);
            // Hash of the current composite key, set on the node so that saved state stays tied to
            // this position in the tree.
            int boxKey = Long.hashCode(CompositeKeys.currentKey(composer));
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = Materializers.materialize(composer, panel);
            Function0 nodeFactory = ChatTheme.nodeFactory;
            // Node pattern reused for every layout below. On first composition (inserting) a new
            // node is created from the factory; otherwise the existing one is reused. The policy,
            // locals, key hash and modifier are then pushed in that order. Each start needs its
            // own endNode, or later siblings attach to the wrong parent.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ChatTheme.setMeasurePolicy;
            Updater.set(setMeasurePolicy, composer, boxPolicy);
            Function2 setLocalMap = ChatTheme.setLocalMap;
            Updater.set(setLocalMap, composer, boxLocals);
            Integer boxKeyValue = boxKey;
            Function2 setKeyHash = ChatTheme.setKeyHash;
            Updater.setKeyHash(composer, boxKeyValue, setKeyHash);
            Function1 applyOnAttach = ChatTheme.applyOnAttach;
            Updater.apply(composer, applyOnAttach);
            Function2 setModifier = ChatTheme.setModifier;
            Updater.set(setModifier, composer, boxModifier);
            // Content height is capped at 470 and the column scrolls within that cap, using a
            // scroll state obtained from the composer, then symmetric padding of 30 and 16 is
            // applied inside.
            Modifier contentModifier = PaddingModifiers.paddingSymmetric(ScrollModifiers.scroll(SizeModifiers.heightIn(modifier, 0.0F, 470.0F, 1), ScrollModifiers.rememberState(composer)), 30.0F, 16.0F);
            Arrangement.Vertical arrangeStart = Arrangements.top;
            // Content column stacks its sections from the top, aligned to the start edge.
            MeasurePolicy contentPolicy = RowLayouts.measurePolicy(arrangeStart, alignStart, composer, 48);
            int contentKey = Long.hashCode(CompositeKeys.currentKey(composer));
            CompositionLocalMap contentLocals = composer.getCurrentCompositionLocalMap();
            Modifier contentMaterialized = Materializers.materialize(composer, contentModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, contentPolicy);
            Updater.set(setLocalMap, composer, contentLocals);
            ComposeHelpers.setKeyAndApply(contentKey, composer, setKeyHash, composer, applyOnAttach);
            Updater.set(setModifier, composer, contentMaterialized);
            long titleSize = AppColors.titleSize;
            FontWeight bold = TextWeight.bold;
            // Bold section title for the screen options, followed by a one-line caption in body
            // size.
            Texts.text("Экран", null, theme.titleColor, titleSize, bold, 0L, null, 0L, 0, false, 0, null, null, composer, 199686, 0, 65490);
            Spacers.spacer(composer, SizeModifiers.height(modifier, 4.0F));
            long bodySize = AppColors.bodySize;
            Texts.text("Как показан собеседник и что видно при запуске", null, theme.textColor, bodySize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3078, 0, 65522);
            Spacers.spacer(composer, SizeModifiers.height(modifier, 12.0F));
            // Pair row with 8 between items; the two switches inside fill exactly 560, matching
            // the full-width items lower down.
            MeasurePolicy screenRowPolicy = ColumnLayouts.measurePolicy(new SpacingArrangement(8.0F, new SpacingAlign((byte) 0)), alignTop, composer, 6);
            int screenRowKey = Long.hashCode(CompositeKeys.currentKey(composer));
            CompositionLocalMap screenRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier screenRowModifier = Materializers.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, screenRowPolicy);
            Updater.set(setLocalMap, composer, screenRowLocals);
            ComposeHelpers.setKeyAndApply(screenRowKey, composer, setKeyHash, composer, applyOnAttach);
            Updater.set(setModifier, composer, screenRowModifier);
            // Click actions are cached and rebuilt only when their inputs change.
            Function1 fullscreenHandler = this.fullscreenHandler;
            // changed records the value in the composer's slots and reports whether it differs
            // from the last composition. The non-short-circuit | makes both checks run every time,
            // which keeps later slot reads aligned.
            boolean fullscreenHandlerChanged = composer.changed(fullscreenHandler);
            boolean fullscreen = this.fullscreen;
            boolean fullscreenInvalid = fullscreenHandlerChanged | composer.changed(fullscreen);
            // Reads the next remembered slot, which holds the EMPTY sentinel on first composition.
            // Remembered reads are positional, so adding, removing or reordering them shifts every
            // later slot.
            Object fullscreenAction = composer.rememberedValue();
            Object empty = ComposerStates.EMPTY;
            if (fullscreenInvalid || fullscreenAction == empty) {
                // The action captures the current switch value, so it is rebuilt whenever that
                // value changes; otherwise a click would see a stale value.
                fullscreenAction = new BoolAction(fullscreenHandler, fullscreen, (byte) 16);
                composer.updateRememberedValue(fullscreenAction);
            }
            // Two switches at 276 wide plus 8 of spacing make 560, the width of the single
            // controls below.
            SettingsControls.switchRow("Во весь экран", fullscreen, (Function0) fullscreenAction, SizeModifiers.width(modifier, 276.0F), 54.0F, null, composer, 27654, 32);
            Function1 animationHandler = this.animationHandler;
            boolean animationHandlerChanged = composer.changed(animationHandler);
            boolean animationEnabled = this.animationEnabled;
            boolean animationInvalid = animationHandlerChanged | composer.changed(animationEnabled);
            Object animationAction = composer.rememberedValue();
            if (animationInvalid || animationAction == empty) {
                animationAction = new BoolAction(animationHandler, animationEnabled, (byte) 19);
                composer.updateRememberedValue(animationAction);
            }
            SettingsControls.switchRow("Анимация", animationEnabled, (Function0) animationAction, SizeModifiers.width(modifier, 276.0F), 54.0F, null, composer, 27654, 32);
            // Closes the fullscreen and animation row; the spacer that follows belongs to the
            // content column again.
            composer.endNode();
            Spacers.spacer(composer, SizeModifiers.height(modifier, 8.0F));
            MeasurePolicy displayRowPolicy = ColumnLayouts.measurePolicy(new SpacingArrangement(8.0F, new SpacingAlign((byte) 0)), alignTop, composer, 6);
            int displayRowKey = Long.hashCode(CompositeKeys.currentKey(composer));
            CompositionLocalMap displayRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier displayRowModifier = Materializers.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, displayRowPolicy);
            Updater.set(setLocalMap, composer, displayRowLocals);
            ComposeHelpers.setKeyAndApply(displayRowKey, composer, setKeyHash, composer, applyOnAttach);
            Updater.set(setModifier, composer, displayRowModifier);
            Function1 hideTextHandler = this.hideTextHandler;
            boolean hideTextHandlerChanged = composer.changed(hideTextHandler);
            boolean hideText = this.hideText;
            // Same caching rule as above: the action is rebuilt when either the handler or the
            // hide-text value changed.
            boolean hideTextInvalid = hideTextHandlerChanged | composer.changed(hideText);
            Object hideTextAction = composer.rememberedValue();
            if (hideTextInvalid || hideTextAction == empty) {
                hideTextAction = new BoolAction(hideTextHandler, hideText, (byte) 0);
                composer.updateRememberedValue(hideTextAction);
            }
            SettingsControls.switchRow("Скрыть текст", hideText, (Function0) hideTextAction, SizeModifiers.width(modifier, 276.0F), 54.0F, null, composer, 27654, 32);
            Function1 avatar3dHandler = this.avatar3dHandler;
            boolean avatar3dHandlerChanged = composer.changed(avatar3dHandler);
            boolean avatar3dEnabled = this.avatar3dEnabled;
            // Rebuilding on a change of avatar3dEnabled keeps the click action in step with the
            // switch, which also decides below whether the avatar block is shown.
            boolean avatar3dInvalid = avatar3dHandlerChanged | composer.changed(avatar3dEnabled);
            Object avatar3dAction = composer.rememberedValue();
            if (avatar3dInvalid || avatar3dAction == empty) {
                avatar3dAction = new BoolAction(avatar3dHandler, avatar3dEnabled, (byte) 1);
                composer.updateRememberedValue(avatar3dAction);
            }
            SettingsControls.switchRow("3D-аватар", avatar3dEnabled, (Function0) avatar3dAction, SizeModifiers.width(modifier, 276.0F), 54.0F, null, composer, 27654, 32);
            composer.endNode();
            Spacers.spacer(composer, SizeModifiers.height(modifier, 8.0F));
            MeasurePolicy buttonsRowPolicy = ColumnLayouts.measurePolicy(new SpacingArrangement(8.0F, new SpacingAlign((byte) 0)), alignTop, composer, 6);
            int buttonsRowKey = Long.hashCode(CompositeKeys.currentKey(composer));
            CompositionLocalMap buttonsRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier buttonsRowModifier = Materializers.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, buttonsRowPolicy);
            Updater.set(setLocalMap, composer, buttonsRowLocals);
            ComposeHelpers.setKeyAndApply(buttonsRowKey, composer, setKeyHash, composer, applyOnAttach);
            Updater.set(setModifier, composer, buttonsRowModifier);
            Function1 rectangularHandler = this.rectangularButtonsHandler;
            boolean rectangularHandlerChanged = composer.changed(rectangularHandler);
            boolean rectangularButtons = this.rectangularButtons;
            boolean rectangularInvalid = rectangularHandlerChanged | composer.changed(rectangularButtons);
            Object rectangularAction = composer.rememberedValue();
            if (rectangularInvalid || rectangularAction == empty) {
                rectangularAction = new BoolAction(rectangularHandler, rectangularButtons, (byte) 2);
                composer.updateRememberedValue(rectangularAction);
            }
            // Rectangular-button switch sits alone in its row at the full 560 width.
            SettingsControls.switchRow("Прямоугольные кнопки", rectangularButtons, (Function0) rectangularAction, SizeModifiers.width(modifier, 560.0F), 54.0F, null, composer, 27654, 32);
            composer.endNode();
            Spacers.spacer(composer, SizeModifiers.height(modifier, 8.0F));
            long labelSize = AppColors.labelSize;
            // Caption above the three size buttons, at label size and full width.
            Texts.text("Размер кнопок", SizeModifiers.width(modifier, 560.0F), theme.textColor, labelSize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3126, 0, 65520);
            Spacers.spacer(composer, SizeModifiers.height(modifier, 4.0F));
            MeasurePolicy sizeRowPolicy = ColumnLayouts.measurePolicy(new SpacingArrangement(8.0F, new SpacingAlign((byte) 0)), alignTop, composer, 6);
            int sizeRowKey = Long.hashCode(CompositeKeys.currentKey(composer));
            CompositionLocalMap sizeRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier sizeRowModifier = Materializers.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, sizeRowPolicy);
            Updater.set(setLocalMap, composer, sizeRowLocals);
            ComposeHelpers.setKeyAndApply(sizeRowKey, composer, setKeyHash, composer, applyOnAttach);
            Updater.set(setModifier, composer, sizeRowModifier);
            // Replace group around the loop, so that the size buttons' nodes and slots form one
            // unit inside the row.
            composer.startReplaceGroup(-341455547);
            // The three labels are small, medium and large; their positions 0, 1 and 2 are the
            // indices compared with selectedIndex and sent to the handler.
            Iterator sizeIterator = ((Iterable) ListUtils.listOf(new String[]{"Маленькие", "Средние", "Крупные"})).iterator();
            int sizeIndex = 0;
            int selectedIndex;
            while (true) {
                boolean hasNext = sizeIterator.hasNext();
                // selectedIndex is read again on every pass, including the final one that breaks,
                // so after the loop it holds this.selectedIndex for the note below.
                selectedIndex = this.selectedIndex;
                if (!hasNext) {
                    break;
                }
                Object next = sizeIterator.next();
                int nextIndex = sizeIndex + 1;
                // Guards against the index wrapping past Integer.MAX_VALUE; with three labels it
                // never fires.
                if (sizeIndex < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }
                String sizeLabel = (String) next;
                boolean selected = selectedIndex == sizeIndex;
                Function1 sizeHandler = this.selectedSizeHandler;
                // Each size action depends on the handler and its own index, so the three cached
                // actions survive recompositions unless the handler changes.
                boolean sizeInvalid = composer.changed(sizeHandler) | composer.changed(sizeIndex);
                Object sizeAction = composer.rememberedValue();
                if (sizeInvalid || sizeAction == empty) {
                    sizeAction = new IndexAction(sizeHandler, sizeIndex, (byte) 1);
                    composer.updateRememberedValue(sizeAction);
                }
                // Three buttons at 181 wide with two gaps of 8 come to 559, just inside the 560
                // column width.
                SettingsControls.choiceButton(sizeLabel, selected, (Function0) sizeAction, null, 181.0F, 50.0F, composer, 221184, 8);
                sizeIndex = nextIndex;
            }
            composer.endReplaceGroup();
            composer.endNode();
            Spacers.spacer(composer, SizeModifiers.height(modifier, 2.0F));
            // Index 1 reads medium and 2 reads large; every other value, 0 included, reads small
            // as before. For example, selectedIndex 2 gives the current-size note with the large
            // wording.
            String currentSizeText = "Сейчас: "
                    .concat(selectedIndex != 1
                    ? selectedIndex != 2
                    ? "маленькие (как было)"
                    : "крупные" : "средние");
            long noteSize = AppColors.bodySize;
            Texts.text(currentSizeText, SizeModifiers.width(modifier, 560.0F), theme.textColor, noteSize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3120, 0, 65520);
            // The avatar block sits in its own replace group. The else branch opens an empty group
            // with another key, so the composer can tell the two shapes apart, and one
            // endReplaceGroup below closes either.
            if (avatar3dEnabled) {
                composer.startReplaceGroup(-110775781);
                Spacers.spacer(composer, SizeModifiers.height(modifier, 10.0F));
                String backgroundPath = this.backgroundPath;
                // Empty path reads as the built-in room, anything else as a custom picture.
                String backgroundText = backgroundPath.length() == 0
                        ? "Фон 3D-аватара: встроенная комната"
                        : "Фон 3D-аватара: своя картинка";
                Texts.text(backgroundText, SizeModifiers.width(modifier, 560.0F), theme.textColor, noteSize, null, 0L, DefaultStyle.current(), 0L, 0, false, 0, null, null, composer, 3120, 0, 65008);
                Spacers.spacer(composer, SizeModifiers.height(modifier, 6.0F));
                // Button row with 12 spacing, centred vertically; it holds the choose-background
                // button and, for a custom path, the return-room button.
                MeasurePolicy bgRowPolicy = ColumnLayouts.measurePolicy(new SpacingArrangement(12.0F, new SpacingAlign((byte) 0)), Alignments.centerVertically, composer, 54);
                int bgRowKey = Long.hashCode(CompositeKeys.currentKey(composer));
                CompositionLocalMap bgRowLocals = composer.getCurrentCompositionLocalMap();
                Modifier bgRowModifier = Materializers.materialize(composer, modifier);
                Function0 innerFactory = ChatTheme.nodeFactory;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(innerFactory);
                } else {
                    composer.useNode();
                }
                Function2 innerSetPolicy = ChatTheme.setMeasurePolicy;
                Updater.set(innerSetPolicy, composer, bgRowPolicy);
                Function2 innerSetLocals = ChatTheme.setLocalMap;
                Updater.set(innerSetLocals, composer, bgRowLocals);
                Integer bgRowKeyValue = bgRowKey;
                Function2 innerSetKey = ChatTheme.setKeyHash;
                Updater.setKeyHash(composer, bgRowKeyValue, innerSetKey);
                Function1 innerApply = ChatTheme.applyOnAttach;
                Updater.apply(composer, innerApply);
                Function2 innerSetModifier = ChatTheme.setModifier;
                Updater.set(innerSetModifier, composer, bgRowModifier);
                Modifier chooseButtonModifier = SizeModifiers.width(modifier, 240.0F);
                SettingsControls.button("Выбрать фон", this.onChooseBackground, chooseButtonModifier, composer, 390);
                // The return-room button exists only while a custom picture is set; each branch
                // opens a group with its own key, closed by the shared endReplaceGroup.
                if (backgroundPath.length() > 0) {
                    composer.startReplaceGroup(-994773928);
                    Modifier returnButtonModifier = SizeModifiers.width(modifier, 240.0F);
                    SettingsControls.button("Вернуть комнату", this.onReturnRoom, returnButtonModifier, composer, 390);
                } else {
                    composer.startReplaceGroup(-1061523500);
                }
                composer.endReplaceGroup();
                composer.endNode();
                Spacers.spacer(composer, SizeModifiers.height(modifier, 8.0F));
                int backgroundIndex = this.backgroundIndex;
                // Non-negative indices display one higher, so index 0 reads as background 1 and
                // index 9 as background 10; any negative index reads as random.
                String builtInText = "Встроенный фон комнаты: "
                        .concat(backgroundIndex >= 0 ? ComposeHelpers.prefixed(backgroundIndex + 1, "фон ")
                        : "случайный");
                Texts.text(builtInText, SizeModifiers.width(modifier, 560.0F), theme.textColor, noteSize, null, 0L, DefaultStyle.current(), 0L, 0, false, 0, null, null, composer, 3120, 0, 65008);
                Spacers.spacer(composer, SizeModifiers.height(modifier, 6.0F));
                // Built only when the slot is still EMPTY, so this action is created once and then
                // kept for the life of the slot.
                Object roomAction = composer.rememberedValue();
                if (roomAction == empty) {
                    roomAction = new RoomAction(this.roomState, (byte) 21);
                    composer.updateRememberedValue(roomAction);
                }
                // The room action is attached to the container that holds the number grid, not to
                // any single button.
                Modifier roomModifier = ClickModifiers.onEvent(modifier, (Function1) roomAction);
                MeasurePolicy roomPolicy = RowLayouts.measurePolicy(new SpacingArrangement(6.0F, new SpacingAlign((byte) 0)), alignStart, composer, 54);
                int roomKey = Long.hashCode(CompositeKeys.currentKey(composer));
                CompositionLocalMap roomLocals = composer.getCurrentCompositionLocalMap();
                Modifier roomMaterialized = Materializers.materialize(composer, roomModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(innerFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(innerSetPolicy, composer, roomPolicy);
                Updater.set(innerSetLocals, composer, roomLocals);
                ComposeHelpers.setKeyAndApply(roomKey, composer, innerSetKey, composer, innerApply);
                Updater.set(innerSetModifier, composer, roomMaterialized);
                composer.startReplaceGroup(-2091585056);
                // Two rows of five buttons for the ten built-in backgrounds.
                int rowIndex = 0;
                // Row 0 emits indices 0 to 4 and row 1 emits 5 to 9, so buttons 1 to 10 appear in
                // two rows of five.
                while (rowIndex < 2) {
                    MeasurePolicy numberRowPolicy = ColumnLayouts.measurePolicy(new SpacingArrangement(6.0F, new SpacingAlign((byte) 0)), alignTop, composer, 6);
                    int numberRowKey = Long.hashCode(CompositeKeys.currentKey(composer));
                    CompositionLocalMap numberRowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier numberRowModifier = Materializers.materialize(composer, modifier);
                    Function0 numberRowFactory = ChatTheme.nodeFactory;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(numberRowFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(ChatTheme.setMeasurePolicy, composer, numberRowPolicy);
                    Updater.set(ChatTheme.setLocalMap, composer, numberRowLocals);
                    Updater.setKeyHash(composer, numberRowKey, ChatTheme.setKeyHash);
                    Updater.apply(composer, ChatTheme.applyOnAttach);
                    Updater.set(ChatTheme.setModifier, composer, numberRowModifier);
                    composer.startReplaceGroup(2110892287);
                    int buttonIndex = rowIndex * 5;
                    // rowIndex is advanced before rowEnd is computed, so rowEnd is the next
                    // multiple of 5. The min with 10 caps the last row at index 9.
                    rowIndex++;
                    int rowEnd = Math.min(rowIndex * 5, 10);
                    for (; buttonIndex < rowEnd; buttonIndex++) {
                        int number = buttonIndex + 1;
                        // Only the button whose index equals backgroundIndex gets the dot prefix.
                        // A negative index, or one of 10 or more, marks none.
                        String numberLabel = buttonIndex == backgroundIndex ? ComposeHelpers.prefixed(number, "● ") : String.valueOf(number);
                        Function1 numberHandler = this.buttonNumberHandler;
                        // Each number action is keyed to the handler and its index; the handler is
                        // called with the 0-based index, while the label shows index plus one.
                        boolean numberInvalid = composer.changed(numberHandler) | composer.changed(buttonIndex);
                        Object numberAction = composer.rememberedValue();
                        if (numberInvalid || numberAction == empty) {
                            numberAction = new IndexAction(numberHandler, buttonIndex, (byte) 2);
                            composer.updateRememberedValue(numberAction);
                        }
                        // Five buttons at 96 wide with four gaps of 6 take 504 of the row.
                        SettingsControls.button(numberLabel, (Function0) numberAction, SizeModifiers.width(modifier, 96.0F), composer, 384);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                }
                composer.endReplaceGroup();
                composer.endNode();
                Spacers.spacer(composer, SizeModifiers.height(modifier, 12.0F));
                SettingsControls.sectionTitle("Камера 3D-аватара", SizeModifiers.width(modifier, 560.0F), composer, 54, 0);
                Spacers.spacer(composer, SizeModifiers.height(modifier, 4.0F));
                // Radians become degrees and the int cast truncates toward zero. For example, 1.0
                // becomes 57 and -0.5 becomes -28.
                int degrees = (int) Math.toDegrees(this.azimuth);
                // String.format without a locale uses the default locale, so the decimal separator
                // follows the device setting. For example, 1.5 becomes 1.50 here, and a distance
                // of 2.0 becomes 2.0.
                String verticalText = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(this.vertical)}, 1));
                String distanceText = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(this.distance)}, 1));
                // The line joins the around angle, the vertical value and the distance, each with
                // its unit. For example, 57, 1.50 and 2.0 give the around, vertical and distance
                // readings separated by dots.
                String cameraText = ComposeHelpers.finish(new StringBuilder("Вокруг: ").append(degrees)
                        .append("° · Вертикаль: ").append(verticalText)
                        .append(" м · Дистанция: "), distanceText, " м");
                noteSize = AppColors.bodySize;
                Texts.text(cameraText, SizeModifiers.width(modifier, 560.0F), theme.textColor, noteSize, null, 0L, DefaultStyle.current(), 0L, 0, false, 0, null, null, composer, 3120, 0, 65008);
                Modifier cameraButtonModifier = ComposeHelpers.spacerThenWidth(modifier, 6.0F, composer, modifier, 300.0F);
                SettingsControls.button("Настроить камеру", this.onCameraSetup, cameraButtonModifier, composer, 390);
                Spacers.spacer(composer, SizeModifiers.height(modifier, 8.0F));
                // Explains that a long press of OK on a button or on the clock opens a menu to
                // open, move or delete it.
                Texts.text("Долгое удержание ОК на кнопке или на часах открывает меню: открыть, переместить, удалить.", SizeModifiers.width(modifier, 560.0F), theme.textColor, noteSize, null, 0L, DefaultStyle.current(), 0L, 0, false, 0, null, null, composer, 3120, 0, 65008);
                Modifier resetButtonModifier = ComposeHelpers.spacerThenWidth(modifier, 6.0F, composer, modifier, 300.0F);
                SettingsControls.button("Вернуть кнопки на место", this.onResetButtons, resetButtonModifier, composer, 390);
            } else {
                // Empty group for the case without an avatar, keeping the group structure parallel
                // to the avatar branch.
                composer.startReplaceGroup(-176570987);
            }
            // Closes whichever replace group the avatar condition opened.
            composer.endReplaceGroup();
            Spacers.spacer(composer, SizeModifiers.height(modifier, 10.0F));
            Function1 goodSongHandler = this.goodSongHandler;
            boolean goodSongHandlerChanged = composer.changed(goodSongHandler);
            boolean goodSongEnabled = this.goodSongEnabled;
            boolean goodSongInvalid = goodSongHandlerChanged | composer.changed(goodSongEnabled);
            Object goodSongAction = composer.rememberedValue();
            if (goodSongInvalid || goodSongAction == empty) {
                goodSongAction = new BoolAction(goodSongHandler, goodSongEnabled, (byte) 3);
                composer.updateRememberedValue(goodSongAction);
            }
            // Good-song switch at full width, with no and yes texts for its two states.
            SettingsControls.switchRow("Кнопка «Хорошая песня»", goodSongEnabled, (Function0) goodSongAction, SizeModifiers.width(modifier, 560.0F), 54.0F, YesNoLabels.of("Нет", "Да"), composer, 224262, 0);
            SettingsControls.sectionTitle("Отдельные кнопки", ComposeHelpers.spacerThenWidth(modifier, 8.0F, composer, modifier, 560.0F), composer, 54, 0);
            Spacers.spacer(composer, SizeModifiers.height(modifier, 4.0F));
            // Caption: the general switch above hides all buttons at once, while this list hides
            // single ones.
            Texts.text("Общий переключатель выше скрывает все кнопки сразу, а здесь можно убрать только нужные.", SizeModifiers.width(modifier, 560.0F), theme.textColor, noteSize, null, 0L, DefaultStyle.current(), 0L, 0, false, 0, null, null, composer, 3120, 0, 65008);
            Spacers.spacer(composer, SizeModifiers.height(modifier, 6.0F));
            composer.startReplaceGroup(-696108662);
            // Options are split into rows of two, so an odd count leaves one switch in the last
            // row. For example, 5 options give rows of 2, 2 and 1.
            ArrayList buttonRows = CollectionUtils.chunked((Iterable) ThemePalette.mediaSourceOptions, 2);
            int buttonRowCount = buttonRows.size();
            int buttonRowPosition = 0;
            while (buttonRowPosition < buttonRowCount) {
                Object rowItem = buttonRows.get(buttonRowPosition);
                buttonRowPosition++;
                List rowOptions = (List) rowItem;
                MeasurePolicy optionRowPolicy = ColumnLayouts.measurePolicy(new SpacingArrangement(8.0F, new SpacingAlign((byte) 0)), alignTop, composer, 6);
                int optionRowKey = Long.hashCode(CompositeKeys.currentKey(composer));
                CompositionLocalMap optionRowLocals = composer.getCurrentCompositionLocalMap();
                Modifier optionRowModifier = Materializers.materialize(composer, modifier);
                Function0 optionRowFactory = ChatTheme.nodeFactory;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(optionRowFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(ChatTheme.setMeasurePolicy, composer, optionRowPolicy);
                Updater.set(ChatTheme.setLocalMap, composer, optionRowLocals);
                Updater.setKeyHash(composer, optionRowKey, ChatTheme.setKeyHash);
                Updater.apply(composer, ChatTheme.applyOnAttach);
                Updater.set(ChatTheme.setModifier, composer, optionRowModifier);
                composer.startReplaceGroup(-725996239);
                // Each option pair is a key, used for the lookup and the action, and a display
                // label.
                for (Pair option : (List<Pair>) rowOptions) {
                    String optionKey = (String) option.getFirst();
                    String optionLabel = (String) option.getSecond();
                    Map checkedMap = this.checkedMap;
                    Boolean checkedValue = (Boolean) checkedMap.get(optionKey);
                    // Buttons without a stored value are shown.
                    boolean checked = checkedValue != null ? checkedValue.booleanValue() : true;
                    Function2 owner = this.owner;
                    // changedInstance compares the map by identity, so changes made inside the
                    // same map do not rebuild the action, while a new map instance does.
                    boolean optionInvalid = composer.changed(owner) | composer.changed(optionKey) | composer.changedInstance(checkedMap);
                    Object optionAction = composer.rememberedValue();
                    if (optionInvalid || optionAction == empty) {
                        // Each option action captures owner, the option key and the map, so a
                        // click reaches owner with the key of the switch pressed.
                        optionAction = new OwnerAction(owner, optionKey, checkedMap, (byte) 9);
                        composer.updateRememberedValue(optionAction);
                    }
                    // Option switches are 276 wide, two per row like the screen switches, but 46
                    // tall instead of 54.
                    SettingsControls.switchRow(optionLabel, checked, (Function0) optionAction, SizeModifiers.width(modifier, 276.0F), 46.0F, YesNoLabels.of("Нет", "Да"), composer, 224256, 0);
                }
                composer.endReplaceGroup();
                composer.endNode();
                Spacers.spacer(composer, SizeModifiers.height(modifier, 6.0F));
            }
            composer.endReplaceGroup();
            Spacers.spacer(composer, SizeModifiers.height(modifier, 6.0F));
            long clockNoteSize = AppColors.bodySize;
            // Caption naming the two sources: an internet radio station and a random track from
            // archive.org.
            Texts.text("«Шансон» — интернет-радио, «Случайная песня» — трек с archive.org.", SizeModifiers.width(modifier, 560.0F), theme.textColor, clockNoteSize, null, 0L, DefaultStyle.current(), 0L, 0, false, 0, null, null, composer, 3126, 0, 65008);
            SettingsControls.sectionTitle("Часы и погода", ComposeHelpers.spacerThenWidth(modifier, 12.0F, composer, modifier, 560.0F), composer, 54, 0);
            Spacers.spacer(composer, SizeModifiers.height(modifier, 6.0F));
            MeasurePolicy clockRowPolicy = ColumnLayouts.measurePolicy(new SpacingArrangement(8.0F, new SpacingAlign((byte) 0)), alignTop, composer, 6);
            int clockRowKey = Long.hashCode(CompositeKeys.currentKey(composer));
            CompositionLocalMap clockRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier clockRowModifier = Materializers.materialize(composer, modifier);
            Function0 clockFactory = ChatTheme.nodeFactory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(clockFactory);
            } else {
                composer.useNode();
            }
            Function2 clockSetPolicy = ChatTheme.setMeasurePolicy;
            Updater.set(clockSetPolicy, composer, clockRowPolicy);
            Function2 clockSetLocals = ChatTheme.setLocalMap;
            Updater.set(clockSetLocals, composer, clockRowLocals);
            Integer clockRowKeyValue = clockRowKey;
            Function2 clockSetKey = ChatTheme.setKeyHash;
            Updater.setKeyHash(composer, clockRowKeyValue, clockSetKey);
            Function1 clockApply = ChatTheme.applyOnAttach;
            Updater.apply(composer, clockApply);
            Function2 clockSetModifier = ChatTheme.setModifier;
            Updater.set(clockSetModifier, composer, clockRowModifier);
            // The show and hide buttons share showHandler and differ only in the constant
            // captured: false for show, true for hide.
            Function1 showHandler = this.showHandler;
            boolean showHandlerChanged = composer.changed(showHandler);
            Object showAction = composer.rememberedValue();
            // Only the handler is checked here, since the captured value is a constant and cannot
            // change between compositions.
            if (showHandlerChanged || showAction == empty) {
                showAction = new BoolAction(showHandler, false, (byte) 6);
                composer.updateRememberedValue(showAction);
            }
            Function0 showCallback = (Function0) showAction;
            boolean showDialogs = this.showDialogs;
            // Show is highlighted when showDialogs is true, and hide when it is false, so exactly
            // one of the pair is highlighted.
            SettingsControls.choiceButton("Показывать", showDialogs, showCallback, null, 200.0F, 0.0F, composer, 24582, 40);
            boolean hidden = !showDialogs;
            boolean hideHandlerChanged = composer.changed(showHandler);
            Object hideAction = composer.rememberedValue();
            // A second changed call on the same handler is needed because each check uses its own
            // slot; dropping it would shift the slot reads that follow.
            if (hideHandlerChanged || hideAction == empty) {
                hideAction = new BoolAction(showHandler, true, (byte) 7);
                composer.updateRememberedValue(hideAction);
            }
            SettingsControls.choiceButton("Скрыть", hidden, (Function0) hideAction, null, 200.0F, 0.0F, composer, 24582, 40);
            composer.endNode();
            Spacers.spacer(composer, SizeModifiers.height(modifier, 4.0F));
            Texts.text("Часы, дата и погода в левом верхнем углу главного экрана.", SizeModifiers.width(modifier, 560.0F), theme.textColor, clockNoteSize, null, 0L, DefaultStyle.current(), 0L, 0, false, 0, null, null, composer, 3126, 0, 65008);
            Spacers.spacer(composer, SizeModifiers.height(modifier, 10.0F));
            // Auto-detect passes its callback directly with a fixed false state, so it is never
            // highlighted and needs no cached wrapper.
            SettingsControls.choiceButton("Определить автоматически", false, this.autoDetect, null, 420.0F, 0.0F, composer, 24630, 40);
            Spacers.spacer(composer, SizeModifiers.height(modifier, 8.0F));
            String city = this.city;
            // The current city is shown as stored, after the weather-city caption.
            String cityText = "Город для погоды: " + city;
            Texts.text(cityText, SizeModifiers.width(modifier, 560.0F), theme.textColor, clockNoteSize, null, 0L, DefaultStyle.current(), 0L, 0, false, 0, null, null, composer, 3120, 0, 65008);
            // The city list is capped at 150 high and scrolls within that cap, with a scroll state
            // separate from the outer column's.
            Modifier cityModifier = ScrollModifiers.scroll(SizeModifiers.heightIn(ComposeHelpers.spacerThenWidth(modifier, 6.0F, composer, modifier, 560.0F), 0.0F, 150.0F, 1), ScrollModifiers.rememberState(composer));
            MeasurePolicy cityPolicy = RowLayouts.measurePolicy(arrangeStart, alignStart, composer, 48);
            int cityKey = Long.hashCode(CompositeKeys.currentKey(composer));
            CompositionLocalMap cityLocals = composer.getCurrentCompositionLocalMap();
            Modifier cityMaterialized = Materializers.materialize(composer, cityModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(clockFactory);
            } else {
                composer.useNode();
            }
            Updater.set(clockSetPolicy, composer, cityPolicy);
            Updater.set(clockSetLocals, composer, cityLocals);
            ComposeHelpers.setKeyAndApply(cityKey, composer, clockSetKey, composer, clockApply);
            Updater.set(clockSetModifier, composer, cityMaterialized);
            composer.startReplaceGroup(1784993678);
            // Cities are split into rows of three. For example, 7 cities give rows of 3, 3 and 1.
            ArrayList cityRows = CollectionUtils.chunked((Iterable) WeatherCities.cities, 3);
            int cityRowCount = cityRows.size();
            int cityRowPosition = 0;
            while (cityRowPosition < cityRowCount) {
                Object cityRowItem = cityRows.get(cityRowPosition);
                cityRowPosition++;
                List cityRow = (List) cityRowItem;
                MeasurePolicy cityRowPolicy = ColumnLayouts.measurePolicy(new SpacingArrangement(8.0F, new SpacingAlign((byte) 0)), alignTop, composer, 6);
                int cityRowKey = Long.hashCode(CompositeKeys.currentKey(composer));
                CompositionLocalMap cityRowLocals = composer.getCurrentCompositionLocalMap();
                Modifier cityRowModifier = Materializers.materialize(composer, modifier);
                Function0 cityRowFactory = ChatTheme.nodeFactory;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(cityRowFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(ChatTheme.setMeasurePolicy, composer, cityRowPolicy);
                Updater.set(ChatTheme.setLocalMap, composer, cityRowLocals);
                Updater.setKeyHash(composer, cityRowKey, ChatTheme.setKeyHash);
                Updater.apply(composer, ChatTheme.applyOnAttach);
                Updater.set(ChatTheme.setModifier, composer, cityRowModifier);
                composer.startReplaceGroup(-630118783);
                for (Triple candidate : (List<Triple>) cityRow) {
                    Object cityName = candidate.getFirst();
                    String cityLabel = (String) cityName;
                    // areEqual treats two nulls as equal, so the check holds even when city is
                    // null.
                    boolean citySelected = ObjectUtils.areEqual(city, cityName);
                    // City buttons send their whole Triple, not just the name, to colorHandler.
                    Function1 cityHandler = this.colorHandler;
                    // changed compares the Triple by equality, so an equal candidate keeps the
                    // cached action.
                    boolean cityInvalid = composer.changed(cityHandler) | composer.changed(candidate);
                    Object cityAction = composer.rememberedValue();
                    if (cityInvalid || cityAction == empty) {
                        cityAction = new ItemClickAction(cityHandler, candidate, (byte) 1);
                        composer.updateRememberedValue(cityAction);
                    }
                    SettingsControls.choiceButton(cityLabel, citySelected, (Function0) cityAction, null, 180.0F, 0.0F, composer, 24576, 40);
                }
                composer.endReplaceGroup();
                composer.endNode();
                Spacers.spacer(composer, SizeModifiers.height(modifier, 6.0F));
            }
            composer.endReplaceGroup();
            composer.endNode();
            Spacers.spacer(composer, SizeModifiers.height(modifier, 12.0F));
            SettingsControls.sectionTitle("Цвет текста", SizeModifiers.width(modifier, 560.0F), composer, 54, 0);
            Spacers.spacer(composer, SizeModifiers.height(modifier, 6.0F));
            MeasurePolicy colorPolicy = RowLayouts.measurePolicy(arrangeStart, alignStart, composer, 48);
            int colorKey = Long.hashCode(CompositeKeys.currentKey(composer));
            CompositionLocalMap colorLocals = composer.getCurrentCompositionLocalMap();
            Modifier colorModifier = Materializers.materialize(composer, modifier);
            Function0 colorFactory = ChatTheme.nodeFactory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(colorFactory);
            } else {
                composer.useNode();
            }
            Updater.set(ChatTheme.setMeasurePolicy, composer, colorPolicy);
            Updater.set(ChatTheme.setLocalMap, composer, colorLocals);
            Updater.setKeyHash(composer, colorKey, ChatTheme.setKeyHash);
            Updater.apply(composer, ChatTheme.applyOnAttach);
            Updater.set(ChatTheme.setModifier, composer, colorModifier);
            composer.startReplaceGroup(2121899944);
            // Colour options come in rows of three; each pair holds a key that is compared and
            // sent, and a label that is shown.
            ArrayList colorRows = CollectionUtils.chunked((Iterable) ThemePalette.uiTextColorOptions, 3);
            int colorRowCount = colorRows.size();
            int colorRowPosition = 0;
            while (colorRowPosition < colorRowCount) {
                Object colorRowItem = colorRows.get(colorRowPosition);
                colorRowPosition++;
                List colorRow = (List) colorRowItem;
                MeasurePolicy colorRowPolicy = ColumnLayouts.measurePolicy(new SpacingArrangement(8.0F, new SpacingAlign((byte) 0)), alignTop, composer, 6);
                int colorRowKey = Long.hashCode(CompositeKeys.currentKey(composer));
                CompositionLocalMap colorRowLocals = composer.getCurrentCompositionLocalMap();
                Modifier colorRowModifier = Materializers.materialize(composer, modifier);
                Function0 colorRowFactory = ChatTheme.nodeFactory;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(colorRowFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(ChatTheme.setMeasurePolicy, composer, colorRowPolicy);
                Updater.set(ChatTheme.setLocalMap, composer, colorRowLocals);
                Updater.setKeyHash(composer, colorRowKey, ChatTheme.setKeyHash);
                Updater.apply(composer, ChatTheme.applyOnAttach);
                Updater.set(ChatTheme.setModifier, composer, colorRowModifier);
                composer.startReplaceGroup(481767451);
                for (Pair colorOption : (List<Pair>) colorRow) {
                    String colorKeyName = (String) colorOption.getFirst();
                    String colorLabel = (String) colorOption.getSecond();
                    // The highlighted button is the one whose key equals selectedColor; a value
                    // that matches no key highlights none.
                    boolean colorSelected = ObjectUtils.areEqual(this.selectedColor, colorKeyName);
                    Function1 textColorHandler = this.colorHandler2;
                    boolean colorInvalid = composer.changed(textColorHandler) | composer.changed(colorKeyName);
                    Object colorAction = composer.rememberedValue();
                    if (colorInvalid || colorAction == empty) {
                        // Each colour action carries colorHandler2 and its own key, and is rebuilt
                        // when either changes.
                        colorAction = new TextAction(textColorHandler, colorKeyName, (byte) 4);
                        composer.updateRememberedValue(colorAction);
                    }
                    SettingsControls.choiceButton(colorLabel, colorSelected, (Function0) colorAction, null, 130.0F, 0.0F, composer, 24576, 40);
                }
                composer.endReplaceGroup();
                composer.endNode();
                Spacers.spacer(composer, SizeModifiers.height(modifier, 6.0F));
            }
            composer.endReplaceGroup();
            composer.endNode();
            long colorNoteSize = AppColors.bodySize;
            // Note saying that the colour applies to captions and the other side's lines, with an
            // automatic choice that keeps text readable on the background and a theme-colour
            // choice.
            Texts.text("Цвет подписей и реплик собеседника на главном экране. «Авто по фону» — подбирается сам, чтобы текст всегда читался; «По теме» — цвет темы.", SizeModifiers.width(modifier, 560.0F), theme.textColor, colorNoteSize, null, 0L, DefaultStyle.current(), 0L, 0, false, 0, null, null, composer, 3120, 0, 65008);
            SettingsControls.sectionTitle("Заставка", ComposeHelpers.spacerThenWidth(modifier, 12.0F, composer, modifier, 560.0F), composer, 54, 0);
            Spacers.spacer(composer, SizeModifiers.height(modifier, 6.0F));
            MeasurePolicy introRowPolicy = ColumnLayouts.measurePolicy(new SpacingArrangement(10.0F, new SpacingAlign((byte) 0)), alignTop, composer, 6);
            int introRowKey = Long.hashCode(CompositeKeys.currentKey(composer));
            CompositionLocalMap introRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier introRowModifier = Materializers.materialize(composer, modifier);
            Function0 introFactory = ChatTheme.nodeFactory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(introFactory);
            } else {
                composer.useNode();
            }
            Function2 introSetPolicy = ChatTheme.setMeasurePolicy;
            Updater.set(introSetPolicy, composer, introRowPolicy);
            Function2 introSetLocals = ChatTheme.setLocalMap;
            Updater.set(introSetLocals, composer, introRowLocals);
            Integer introRowKeyValue = introRowKey;
            Function2 introSetKey = ChatTheme.setKeyHash;
            Updater.setKeyHash(composer, introRowKeyValue, introSetKey);
            Function1 introApply = ChatTheme.applyOnAttach;
            Updater.apply(composer, introApply);
            Function2 introSetModifier = ChatTheme.setModifier;
            Updater.set(introSetModifier, composer, introRowModifier);
            boolean showIntro = this.showIntro;
            // Label and highlight both follow showIntro, reading yes or no after the
            // intro-and-greeting caption.
            String introLabel = showIntro
                    ? "Заставка и приветствие: Да"
                    : "Заставка и приветствие: Нет";
            Function1 introHandler = this.introHandler;
            boolean introInvalid = composer.changed(introHandler) | composer.changed(showIntro);
            Object introAction = composer.rememberedValue();
            if (introInvalid || introAction == empty) {
                introAction = new BoolAction(introHandler, showIntro, (byte) 17);
                composer.updateRememberedValue(introAction);
            }
            SettingsControls.choiceButton(introLabel, showIntro, (Function0) introAction, null, 420.0F, 0.0F, composer, 24576, 40);
            String filePath = this.filePath;
            // Choose-file is highlighted when a file is set and reset-to-default when filePath is
            // empty, so exactly one of the two is always highlighted.
            SettingsControls.choiceButton("Выбрать файл", filePath.length() > 0, this.chooseFileHandler, null,
                    180.0F, 0.0F, composer, 24582, 40);
            SettingsControls.choiceButton("Вернуть стандартную",
                    filePath.length() == 0, this.onResetDefault, null, 200.0F, 0.0F, composer, 24582, 40);
            composer.endNode();
            Spacers.spacer(composer, SizeModifiers.height(modifier, 8.0F));
            MeasurePolicy previewRowPolicy = ColumnLayouts.measurePolicy(new SpacingArrangement(10.0F, new SpacingAlign((byte) 0)), alignTop, composer, 6);
            int previewRowKey = Long.hashCode(CompositeKeys.currentKey(composer));
            CompositionLocalMap previewRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier previewRowModifier = Materializers.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(introFactory);
            } else {
                composer.useNode();
            }
            Updater.set(introSetPolicy, composer, previewRowPolicy);
            Updater.set(introSetLocals, composer, previewRowLocals);
            ComposeHelpers.setKeyAndApply(previewRowKey, composer, introSetKey, composer, introApply);
            Updater.set(introSetModifier, composer, previewRowModifier);
            // Watch-intro passes its callback directly and is never highlighted.
            SettingsControls.choiceButton("Посмотреть заставку",
                    false, this.onWatchIntro, null, 180.0F, 0.0F, composer, 24630, 40);
            boolean soundEnabled = this.soundEnabled;
            // Sound label and highlight follow soundEnabled; the cached action is rebuilt when the
            // handler or that value changes.
            String soundLabel = soundEnabled ? "Звук: Да" : "Звук: Нет";
            Function1 soundHandler = this.soundHandler;
            boolean soundInvalid = composer.changed(soundHandler) | composer.changed(soundEnabled);
            Object soundAction = composer.rememberedValue();
            if (soundInvalid || soundAction == empty) {
                soundAction = new BoolAction(soundHandler, soundEnabled, (byte) 18);
                composer.updateRememberedValue(soundAction);
            }
            SettingsControls.choiceButton(soundLabel, soundEnabled, (Function0) soundAction, null, 200.0F, 0.0F, composer, 24576, 40);
            composer.endNode();
            Spacers.spacer(composer, SizeModifiers.height(modifier, 8.0F));
            // An empty path gives the standard three-second clip, a video path the own-video
            // wording, and any other path the own-picture four-second wording. The sentence about
            // accepted JPG, PNG or MP4 files is then appended.
            String introText = (filePath.length() == 0
                    ? "Заставка: стандартный ролик, 3 секунды при запуске"
                    : MediaFiles.isVideo(filePath)
                    ? "Заставка: своё видео — проигрывается целиком"
                    : "Заставка: своя картинка, 4 секунды при запуске")
                    .concat(". Подойдёт картинка (JPG/PNG) или видео (MP4).");
            Texts.text(introText, SizeModifiers.width(modifier, 560.0F), theme.textColor, colorNoteSize, null, 0L, DefaultStyle.current(), 0L, 0, false, 0, null, null, composer, 3120, 0, 65008);
            // Close button at 200 wide, set 18 below the intro note.
            Modifier closeModifier = ComposeHelpers.spacerThenWidth(modifier, 18.0F, composer, modifier, 200.0F);
            SettingsControls.button("Закрыть", this.onClose, closeModifier, composer, 390);
            // The two closing endNode calls finish the content column and then the outer box,
            // matching the two nodes opened at the start.
            composer.endNode();
            composer.endNode();
        } else {
            // Skipping reuses the whole previously emitted panel without running any of the body.
            composer.skipToGroupEnd();
        }
        // Returns the Unit instance required by the Function2 signature.
        return UnitResult.INSTANCE;
    }
}
