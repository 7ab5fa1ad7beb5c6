/*
 * Draws a full-screen, focusable playback overlay each time the composer calls invoke with itself
 * and a change bitmask. The root Box holds a remembered MediaKeyHandler for key events and an
 * AndroidView built by ViewFactoryLambda, keyed on message. It also holds a top row with the title
 * and three buttons backed by StateResetAction, PauseToggleAction and CloseAction, a pause badge
 * shown only while isPaused is true, and a bottom column with a progress track and time labels.
 * Handlers are cached in remembered slots and rebuilt only when their inputs change. Two effects
 * follow: a launched FocusRequestEffect on the next button's requester, and a DisposeEffectLambda
 * keyed on message.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.graphics.Shape;

/** Playback overlay: top control row, pause badge and bottom progress panel. */
public final class VoicePlaybackScreen implements Function2 {

    /**
     * Supplies the background, surface, textPrimary, textSecondary, trackColor and accent colors
     * read during composition.
     */
    public final ColorPalette palette;
    /**
     * FocusRequester attached to the focusable root box, which also carries the key handler.
     */
    public final FocusRequester shape;
    /**
     * Key for both the AndroidView factory and the disposable effect: a new value rebuilds the
     * factory and restarts the effect.
     */
    public final String message;
    public final MutableState isListening;
    public final MutableState isSpeaking;
    public final MutableState elapsedSeconds;
    public final MutableState speedFactor;
    /**
     * Numerator for the progress bar and source of the left time label.
     */
    public final MutableState currentIndex;
    /**
     * Denominator for the progress bar; zero or less leaves the bar empty and shows the total as
     * --:--.
     */
    public final MutableState totalCount;
    public final MutableState isPaused;
    /**
     * Title text drawn in the top row.
     */
    public final String textMessage;
    /**
     * FocusRequester on the first top-row button, also handed to the launched FocusRequestEffect.
     */
    public final FocusRequester padding;
    /**
     * This field and all fields after it go only into StateResetAction; viewModel and context also
     * decide when that action is rebuilt.
     */
    public final CoroutineScope viewModel;
    public final Context context;
    public final MutableState pageIndex;
    public final MutableState pageCount;
    public final MutableState bookmarks;
    public final MutableState accentColor;
    public final MutableState fontSize;
    public final MutableState isEnabled;
    public final MutableState hintText;
    public final MutableState statusText;
    public final MutableState errorText;
    public final MutableState isVisible;
    public final MutableState progressValue;
    public final MutableState timerText;
    public final MutableState isMuted;

    /**
     * Stores every argument by reference; nothing is drawn until the composer invokes the
     * instance.
     */
    public VoicePlaybackScreen(ColorPalette palette,
                        FocusRequester shape,
                        String message,
                        MutableState isListening,
                        MutableState isSpeaking,
                        MutableState elapsedSeconds,
                        MutableState speedFactor,
                        MutableState currentIndex,
                        MutableState totalCount,
                        MutableState isPaused,
                        String textMessage,
                        FocusRequester padding,
                        CoroutineScope viewModel,
                        Context context,
                        MutableState pageIndex,
                        MutableState pageCount,
                        MutableState bookmarks,
                        MutableState accentColor,
                        MutableState fontSize,
                        MutableState isEnabled,
                        MutableState hintText,
                        MutableState statusText,
                        MutableState errorText,
                        MutableState isVisible,
                        MutableState progressValue,
                        MutableState timerText,
                        MutableState isMuted) {
        this.palette = palette;
        this.shape = shape;
        this.message = message;
        this.isListening = isListening;
        this.isSpeaking = isSpeaking;
        this.elapsedSeconds = elapsedSeconds;
        this.speedFactor = speedFactor;
        this.currentIndex = currentIndex;
        this.totalCount = totalCount;
        this.isPaused = isPaused;
        this.textMessage = textMessage;
        this.padding = padding;
        this.viewModel = viewModel;
        this.context = context;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.bookmarks = bookmarks;
        this.accentColor = accentColor;
        this.fontSize = fontSize;
        this.isEnabled = isEnabled;
        this.hintText = hintText;
        this.statusText = statusText;
        this.errorText = errorText;
        this.isVisible = isVisible;
        this.progressValue = progressValue;
        this.timerText = timerText;
        this.isMuted = isMuted;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument is the active Composer and the second is the change bitmask the
        // caller passes in.
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Asks the composer whether to run. It passes whether the low two bits of changed differ
        // from 2, plus the lowest bit; a false answer jumps to skipToGroupEnd and reuses the
        // previous output.
        boolean shouldRender = composer.shouldExecute((changed & 3) != 2, changed & 1);
        Unit unit = UnitValue.INSTANCE;
        if (shouldRender) {
            ColorPalette colors = this.palette;
            long background = colors.background;
            long surface = colors.surface;
            Modifier fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
            Shape rectangle = Shapes.RECTANGLE;
            // The root is built from the inside out: a full-size background, then the shape
            // FocusRequester, then focusable, with the key handler added on top below.
            Modifier rootModifier = FocusableModifiers.focusable(
                    FocusRequesterModifiers.focusRequester(
                            BackgroundModifiers.background(fillMaxSize, background, rectangle), this.shape),
                    null, 3);
            // rememberedValue returns the EMPTY sentinel only while this slot has never been
            // filled, so the key handler is created on first composition and then reused, with no
            // keys to invalidate it.
            Object keyHandler = composer.rememberedValue();
            Object empty = ComposerSentinels.EMPTY;
            if (keyHandler == empty) {
                keyHandler = new MediaKeyHandler(isListening, isSpeaking, elapsedSeconds, speedFactor, currentIndex,
                        totalCount);
                composer.updateRememberedValue(keyHandler);
            }
            Modifier boxModifier = KeyEventModifiers.onKeyEvent(rootModifier, (Function1) keyHandler);

            // Root box
            Alignment topCenter = Alignments.TOP_CENTER;
            // Root Box aligned top center; its measure policy, locals, key hash and modifier are
            // applied to the node right after it is started.
            MeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(topCenter, false);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifiers.materialize(composer, boxModifier);
            Function0 factory = UiNodeCompanion.CONSTRUCTOR;
            // Each startReusableNode in this method is matched by an endNode, in nesting order.
            composer.startReusableNode();
            // While inserting, a new layout node comes from the UiNodeCompanion constructor; on
            // recomposition the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = UiNodeCompanion.SET_MEASURE_POLICY;
            NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
            Function2 setLocalMap = UiNodeCompanion.SET_LOCAL_MAP;
            NodeUpdater.set(setLocalMap, composer, localMap);
            Integer boxedKeyHash = keyHash;
            Function2 setKeyHash = UiNodeCompanion.SET_KEY_HASH;
            NodeUpdater.setKeyHash(composer, boxedKeyHash, setKeyHash);
            Function1 nodeUpdate = UiNodeCompanion.NODE_UPDATE;
            NodeUpdater.update(composer, nodeUpdate);
            Function2 setModifier = UiNodeCompanion.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);

            String mediaKey = this.message;
            // changed is called before rememberedValue on every pass, which keeps the slot reads
            // in the same order each composition and records the new message.
            boolean mediaKeyChanged = composer.changed(mediaKey);
            Object viewFactory = composer.rememberedValue();
            // Example: if message switches between two values, the factory lambda is rebuilt once
            // per switch; otherwise the remembered instance is kept.
            if (mediaKeyChanged || viewFactory == empty) {
                viewFactory = new ViewFactoryLambda(isSpeaking, mediaKey, isListening, totalCount, isPaused,
                        elapsedSeconds, (byte) 2);
                composer.updateRememberedValue(viewFactory);
            }
            // The embedded Android view fills the root box and is emitted first, so the rows added
            // after it are drawn over it.
            AndroidViews.androidView((Function1) viewFactory, fillMaxSize, null, composer, 48, 4);

            // Top control row
            Modifier topBarModifier = PaddingModifiers.padding(
                    BackgroundModifiers.background(
                            SizeModifiers.fillMaxWidth(BoxScopeModifiers.align(topCenter), 1.0F),
                            Colors.withAlpha(surface, 0.4F), rectangle),
                    14.0F, 6.0F);
            Alignment.Vertical centerVertically = Alignments.CENTER_VERTICALLY;
            Arrangement.Horizontal start = Arrangements.HORIZONTAL_START;
            // Children are laid out from the start and centered vertically.
            MeasurePolicy topBarPolicy = RowLayout.rowMeasurePolicy(start, centerVertically, composer, 48);
            int topBarKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap topBarLocals = composer.getCurrentCompositionLocalMap();
            Modifier topBarMaterialized = ComposedModifiers.materialize(composer, topBarModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, topBarPolicy);
            NodeUpdater.set(setLocalMap, composer, topBarLocals);
            // Receives the same key hash, key-hash setter and node update function that the root
            // passed to separate NodeUpdater calls.
            CaseUtils.updateAll(topBarKeyHash, composer, setKeyHash, composer, nodeUpdate);
            NodeUpdater.set(setModifier, composer, topBarMaterialized);
            long titleSize = q72.d;
            long textColor = colors.textPrimary;
            // The weighted title takes the row's leftover width, leaving the three buttons at
            // their fixed sizes after it.
            Modifier titleModifier = WeightModifiers.weight();
            TextComposables.text(textMessage, titleModifier, textColor, titleSize, null, 0L, null, 0L, 0, false, 1,
                    null, null, composer, 0, 3072, 57328);

            // Shared empty base from which each child modifier chain starts.
            Modifier modifierBase = EmptyModifier.INSTANCE;
            FocusRequester nextFocus = this.padding;
            Modifier nextFocusModifier = FocusRequesterModifiers.focusRequester(modifierBase, nextFocus);
            Object nextFocusHandler = composer.rememberedValue();
            if (nextFocusHandler == empty) {
                // Each top-row button gets its own FocusStateLambda over speedFactor, told apart
                // by the byte 9, 10 or 11.
                nextFocusHandler = new FocusStateLambda(speedFactor, (byte) 9);
                composer.updateRememberedValue(nextFocusHandler);
            }
            Modifier nextModifier = FocusChangeModifiers.onFocusChanged(nextFocusModifier,
                    (Function1) nextFocusHandler);
            CoroutineScope scope = this.viewModel;
            boolean scopeChanged = composer.changedInstance(scope);
            Context ctx = this.context;
            // Bitwise | instead of || runs both changedInstance checks on every pass, so the slot
            // order stays fixed; a new scope or a new context instance rebuilds the action.
            boolean inputsChanged = scopeChanged | composer.changedInstance(ctx);
            Object nextAction = composer.rememberedValue();
            if (inputsChanged || nextAction == empty) {
                // The action captures the current scope and context along with the playback and
                // page states, so it must be rebuilt whenever either instance changes.
                nextAction = new StateResetAction(isSpeaking, isListening, elapsedSeconds, scope, pageIndex,
                        this.pageCount, bookmarks, this.accentColor, fontSize, isEnabled, hintText, ctx, statusText,
                        this.errorText, isVisible, progressValue, timerText, isMuted);
                composer.updateRememberedValue(nextAction);
            }
            TvButtons.button("\u0421\u043b\u0435\u0434\u0443\u044e\u0449\u0430\u044f", false, (Function0) nextAction,
                    nextModifier, 150.0F, 40.0F, composer, 221238, 0);
            Spacers.spacer(composer, SizeModifiers.width(modifierBase, 8.0F));

            // Reading isPaused during composition subscribes this body to it, so a toggle
            // recomposes and swaps both this label and the badge below.
            String pauseLabel = ((Boolean) isPaused.getValue()).booleanValue()
                    ? "\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c" : "\u041f\u0430\u0443\u0437\u0430";
            Object pauseFocusHandler = composer.rememberedValue();
            if (pauseFocusHandler == empty) {
                pauseFocusHandler = new FocusStateLambda(speedFactor, (byte) 10);
                composer.updateRememberedValue(pauseFocusHandler);
            }
            Modifier pauseModifier = FocusChangeModifiers.onFocusChanged(modifierBase, (Function1) pauseFocusHandler);
            Object pauseAction = composer.rememberedValue();
            // Remembered without keys, so the toggle keeps the isListening and isPaused holders
            // captured on first composition.
            if (pauseAction == empty) {
                pauseAction = new PauseToggleAction(isListening, isPaused, (byte) 12);
                composer.updateRememberedValue(pauseAction);
            }
            TvButtons.button(pauseLabel, false, (Function0) pauseAction, pauseModifier, 150.0F, 40.0F, composer,
                    221616, 0);
            Spacers.spacer(composer, SizeModifiers.width(modifierBase, 8.0F));

            Object closeFocusHandler = composer.rememberedValue();
            if (closeFocusHandler == empty) {
                closeFocusHandler = new FocusStateLambda(speedFactor, (byte) 11);
                composer.updateRememberedValue(closeFocusHandler);
            }
            Modifier closeModifier = FocusChangeModifiers.onFocusChanged(modifierBase, (Function1) closeFocusHandler);
            Object closeAction = composer.rememberedValue();
            // Close action over isSpeaking, isListening and elapsedSeconds, created once like the
            // pause toggle.
            if (closeAction == empty) {
                closeAction = new CloseAction(isSpeaking, isListening, elapsedSeconds, (byte) 0);
                composer.updateRememberedValue(closeAction);
            }
            TvButtons.button("\u0417\u0430\u043a\u0440\u044b\u0442\u044c", false, (Function0) closeAction,
                    closeModifier, 120.0F, 40.0F, composer, 221622, 0);
            // Closes the top row node.
            composer.endNode();

            // Pause badge
            if ((Boolean) isPaused.getValue()) {
                // Each branch opens a replace group with its own key, so when isPaused turns false
                // the composer drops the badge nodes instead of matching them against the empty
                // branch; endReplaceGroup below closes whichever group was opened.
                composer.startReplaceGroup(1135065974);
                // Badge centered in the root box on a rounded surface background, padded by 40 and
                // 22.
                Modifier badgeModifier = PaddingModifiers.padding(
                        BackgroundModifiers.background(BoxScopeModifiers.align(Alignments.CENTER), surface,
                                RoundedShapes.rounded(24.0F)),
                        40.0F, 22.0F);
                MeasurePolicy badgePolicy = BoxLayout.boxMeasurePolicy(topCenter, false);
                int badgeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap badgeLocals = composer.getCurrentCompositionLocalMap();
                Modifier badgeMaterialized = ComposedModifiers.materialize(composer, badgeModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, badgePolicy);
                NodeUpdater.set(setLocalMap, composer, badgeLocals);
                CaseUtils.updateAll(badgeKeyHash, composer, setKeyHash, composer, nodeUpdate);
                NodeUpdater.set(setModifier, composer, badgeMaterialized);
                // Drawn in bold in the primary text color, with its own text size.
                long badgeSize = q72.e;
                FontWeight bold = FontWeight.Companion.getBold();
                TextComposables.text("\u275a\u275a  \u041f\u0430\u0443\u0437\u0430", null, colors.textPrimary,
                        badgeSize, bold, 0L, null, 0L, 0, false, 0, null, null, composer, 196614, 0, 65490);
                composer.endNode();
            } else {
                composer.startReplaceGroup(996552611);
            }
            composer.endReplaceGroup();

            // Bottom progress panel
            Modifier panelModifier = PaddingModifiers.padding(
                    BackgroundModifiers.background(
                            SizeModifiers.fillMaxWidth(BoxScopeModifiers.align(Alignments.BOTTOM_CENTER), 1.0F),
                            Colors.withAlpha(surface, 0.4F), rectangle),
                    16.0F, 10.0F);
            MeasurePolicy panelPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.VERTICAL_TOP,
                    Alignments.CENTER_HORIZONTALLY, composer, 0);
            int panelKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap panelLocals = composer.getCurrentCompositionLocalMap();
            Modifier panelMaterialized = ComposedModifiers.materialize(composer, panelModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, panelPolicy);
            NodeUpdater.set(setLocalMap, composer, panelLocals);
            CaseUtils.updateAll(panelKeyHash, composer, setKeyHash, composer, nodeUpdate);
            NodeUpdater.set(setModifier, composer, panelMaterialized);
            // Example: currentIndex 30 and totalCount 120 give 0.25; currentIndex 150 gives 1.25,
            // clamped to 1.0; totalCount 0 skips the division and leaves 0.
            int duration = ((Number) totalCount.getValue()).intValue();
            float progress = 0.0F;
            if (duration > 0) {
                // Casting the numerator to float makes this a float division, so 30 / 120 is 0.25
                // rather than the integer 0.
                progress = Ranges.coerceIn(
                        (float) ((Number) currentIndex.getValue()).intValue()
                                / ((Number) totalCount.getValue()).intValue(),
                        0.0F, 1.0F);
            }
            // Track: full width, 10 high, rounded corners of 5, trackColor at 35 percent alpha.
            Modifier trackModifier = BackgroundModifiers.background(
                    ClipModifiers.clip(SizeModifiers.height(SizeModifiers.fillMaxWidth(modifierBase, 1.0F), 10.0F),
                            RoundedShapes.rounded(5.0F)),
                    Colors.withAlpha(colors.trackColor, 0.35F), rectangle);
            MeasurePolicy trackPolicy = BoxLayout.boxMeasurePolicy(topCenter, false);
            int trackKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap trackLocals = composer.getCurrentCompositionLocalMap();
            Modifier trackMaterialized = ComposedModifiers.materialize(composer, trackModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, trackPolicy);
            NodeUpdater.set(setLocalMap, composer, trackLocals);
            CaseUtils.updateAll(trackKeyHash, composer, setKeyHash, composer, nodeUpdate);
            NodeUpdater.set(setModifier, composer, trackMaterialized);
            // The fill box's width fraction is progress, so 0.25 covers a quarter of the track; it
            // is drawn in the accent color with the same rounded clip.
            BoxLayout.emptyBox(
                    BackgroundModifiers.background(
                            ClipModifiers.clip(
                                    SizeModifiers.fillMaxHeight(SizeModifiers.fillMaxWidth(modifierBase, progress), 1.0F),
                                    RoundedShapes.rounded(5.0F)),
                            colors.accent, rectangle),
                    composer, 0);
            // Closes the track box; the fill above is its only child.
            composer.endNode();
            Spacers.spacer(composer, SizeModifiers.height(modifierBase, 4.0F));

            Modifier timeRowModifier = SizeModifiers.fillMaxWidth(modifierBase, 1.0F);
            MeasurePolicy timeRowPolicy = RowLayout.rowMeasurePolicy(start, Alignments.TOP, composer, 0);
            int timeRowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap timeRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier timeRowMaterialized = ComposedModifiers.materialize(composer, timeRowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, timeRowPolicy);
            NodeUpdater.set(setLocalMap, composer, timeRowLocals);
            CaseUtils.updateAll(timeRowKeyHash, composer, setKeyHash, composer, nodeUpdate);
            NodeUpdater.set(setModifier, composer, timeRowMaterialized);
            // The left label formats currentIndex with the same formatPlaybackTime used for the
            // total.
            String positionText = AppSettingsInitKt.formatPlaybackTime(((Number) currentIndex.getValue()).intValue());
            long smallSize = q72.b;
            TextComposables.text(positionText, null, colors.textPrimary, smallSize, null, 0L, null, 0L, 0, false, 0,
                    null, null, composer, 0, 0, 65522);
            // The two weighted spacers split the free width equally, keeping the hint text between
            // the position and total labels.
            Spacers.spacer(composer, WeightModifiers.weight());
            // Hint text drawn in the secondary text color, the only text in the row that uses it.
            TextComposables.text(
                    "\u041e\u041a \u2014 \u043f\u0430\u0443\u0437\u0430, \u2190 \u2192 \u2014 10 \u0441\u0435\u043a\u0443\u043d\u0434",
                    null, colors.textSecondary, smallSize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 6, 0,
                    65522);
            Spacers.spacer(composer, WeightModifiers.weight());
            // Shows --:-- while the total is zero or less, matching the empty progress bar in that
            // case.
            TextComposables.text(((Number) totalCount.getValue()).intValue() > 0
                            ? AppSettingsInitKt.formatPlaybackTime(((Number) totalCount.getValue()).intValue()) : "--:--",
                    null, colors.textPrimary, smallSize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 0, 0,
                    65522);
            // Closes the time row, then the panel column, then the root box.
            composer.endNode();
            composer.endNode();
            composer.endNode();

            // Created once; the launched effect runs FocusRequestEffect with the next-button
            // FocusRequester and passes Unit as its other argument.
            Object focusEffect = composer.rememberedValue();
            if (focusEffect == empty) {
                focusEffect = new FocusRequestEffect(nextFocus, null, (byte) 13);
                composer.updateRememberedValue(focusEffect);
            }
            Effects.launchedEffect((Function2) focusEffect, composer, unit);
            Object disposeEffect = composer.rememberedValue();
            if (disposeEffect == empty) {
                // Remembered once; the effect keyed on message runs DisposeEffectLambda over
                // isSpeaking and isListening, and runs it again whenever message changes.
                disposeEffect = new DisposeEffectLambda(isSpeaking, isListening, (byte) 2);
                composer.updateRememberedValue(disposeEffect);
            }
            Effects.disposableEffect(mediaKey, (Function1) disposeEffect, composer);
            return unit;
        }
        // On a skipped pass the composer keeps the previous output for this group, and Unit is
        // still returned.
        composer.skipToGroupEnd();
        return unit;
    }
}
