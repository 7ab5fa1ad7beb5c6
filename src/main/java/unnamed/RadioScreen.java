/*
 * Composable content for a TV and radio settings panel, drawn inside a rounded, bordered box.
 * Inside is a scrolling column with a title and subtitle, a grid of channel buttons in rows of
 * three, check-channel and next-channel buttons, a key hint, a grid of radio station buttons, a
 * note on the default station, a yes/no field for media button placement with a status line, and a
 * close button. Selection state and every action come in through the constructor. Per-item
 * callbacks are kept in composer slots and rebuilt only when their captured inputs change or the
 * slot holds Markers.PLACEHOLDER.
 */
package unnamed;

import kotlin.Unit;
import android.text.Selection;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.draw.ClipKt;
import kotlin.Pair;

public final class RadioScreen implements Function2 {

    /**
     * Supplies the border, background, title and subtitle colours for the whole panel.
     */
    public final ColorPalette colors;
    /**
     * Scroll position for the content column, owned by the caller and passed straight to
     * verticalScroll.
     */
    public final ScrollState channelState;
    /**
     * Drives both the yes/no media field and which status sentence is shown under it.
     */
    public final boolean radioMode;
    /**
     * Captured in RadioToggleCallback together with the current radioMode value.
     */
    public final Function1 onRadioToggle;
    public final Function0 onClose;
    /**
     * Compared with each channel's first pair element to mark that channel's button as selected.
     */
    public final String selectedStation;
    /**
     * Captured with the channel path in each ChannelSelectCallback.
     */
    public final Function1 onStationSelect;
    public final Function0 onCheckChannel;
    public final Function0 onNextChannel;
    /**
     * Compared with each station name to mark that station's button as selected.
     */
    public final String selectedRadio;
    /**
     * Captured with the whole RadioStation in each RadioSelectCallback.
     */
    public final Function1 onRadioSelect;

    public RadioScreen(ColorPalette colors, ScrollState channelState, boolean radioMode, Function1 onRadioToggle, Function0 onClose, String selectedStation, Function1 onStationSelect, Function0 onCheckChannel, Function0 onNextChannel, String selectedRadio, Function1 onRadioSelect) {
        this.colors = colors;
        this.channelState = channelState;
        this.radioMode = radioMode;
        this.onRadioToggle = onRadioToggle;
        this.onClose = onClose;
        this.selectedStation = selectedStation;
        this.onStationSelect = onStationSelect;
        this.onCheckChannel = onCheckChannel;
        this.onNextChannel = onNextChannel;
        this.selectedRadio = selectedRadio;
        this.onRadioSelect = onRadioSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg must be a non-null Integer, because it is unboxed into an int.
        le0 composer = le0.of(composerArg);
        int changed = (Integer) changedArg;
        // centerVertical is the horizontal alignment given to every column, and startHorizontal is
        // the vertical alignment given to every row.
        Alignment.Horizontal centerVertical = Alignments.CENTER_HORIZONTALLY;
        Alignment.Vertical startHorizontal = Alignments.TOP;
        // Only the lowest two bits of changed are used here. When this check fails, the else
        // branch calls composer.V() and this pass draws nothing.
        if (composer.S(changed & 1, (changed & 3) != 2)) {
            Modifier modifier = Modifier.Companion;
            // Modifiers apply in order: 16 padding on the outside, then scaling to 0.94, then a 26
            // dp clip, then border and background using the palette's primary and accent colours.
            Modifier backdrop = SizeKt.scale(PaddingKt.padding(modifier, 16.0F), 0.94F);
            int spacing = q72.g;
            Modifier clipped = ClipKt.clip(backdrop, Dp.dp(26.0F));
            ColorPalette palette = this.colors;
            Modifier titleModifier = BackgroundKt.background(BorderKt.border(clipped, palette.primary, ConstantHolder2.DefaultCorner), 1.0F, palette.accent, Dp.dp(26.0F));
            MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignments.TOP_START, false);
            // Each layout node below follows the same sequence: compute the measure policy,
            // composite key hash, current composition locals and materialized modifier first, then
            // open the node and write those values through the ChatTheme setters.
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.l();
            Modifier composedTitle = ComposedKt.materialize(composer, titleModifier);
            ChatThemeHolder.INSTANCE.getClass();
            Function0 localDefaults = ChatTheme.localDefaults;
            composer.e0();
            // When getInserting() is true, k receives localDefaults; otherwise n0 is called. The
            // same branch comes before every node in this method.
            if (composer.getInserting()) {
                composer.k(localDefaults);
            } else {
                composer.n0();
            }
            Function2 measurePolicySetter = ChatTheme.measurePolicy;
            Updater.set(measurePolicySetter, composer, measurePolicy);
            Function2 density = ChatTheme.density;
            Updater.set(density, composer, locals);
            Integer integer = hashCode;
            Function2 sizeSetter = ChatTheme.sizeSetter;
            // The outer box writes its hash with setInt and apply. Later columns do this through
            // CaseUtils.updateAll with the same setter and initializer.
            Updater.setInt(composer, integer, sizeSetter);
            Function1 initializer = ChatTheme.initializer;
            Updater.apply(composer, initializer);
            Function2 modifierSetter = ChatTheme.modifierSetter;
            Updater.set(modifierSetter, composer, composedTitle);

            // The content column scrolls with channelState and takes padding of 30 and 16, in that
            // argument order.
            Modifier scrollModifier = PaddingKt.paddingTopBottom(ScrollKt.verticalScroll(modifier, this.channelState), 30.0F, 16.0F);
            Arrangement.HorizontalOrVertical arrangement = Arrangement.INSTANCE.getCenter();
            // Children are centred on both axes. The same column policy is built again for the
            // channel and station columns.
            MeasurePolicy rowMeasure = ColumnLayout.columnMeasurePolicy(arrangement, centerVertical, composer, 48);
            int contentHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap contentLocals = composer.l();
            Modifier contentModifier = ComposedKt.materialize(composer, scrollModifier);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(localDefaults);
            } else {
                composer.n0();
            }
            Updater.set(measurePolicySetter, composer, rowMeasure);
            Updater.set(density, composer, contentLocals);
            CaseUtils.updateAll(contentHash, composer, sizeSetter, composer, initializer);
            Updater.set(modifierSetter, composer, contentModifier);

            long titleSize = q72.e;
            FontWeight titleWeight = FontWeight.Companion.getBold();
            // Bold title at size q72.e in the palette's title colour, followed by a 4 high spacer
            // and a subtitle at size q72.a.
            TextKt.text("TV и радио", null, palette.title, titleSize, titleWeight, 0L, null, 0L, 0, false, 0, null, null, composer, 199686, 0, 65490);
            SpacerKt.spacer(composer, SizeKt.height(modifier, 4.0F));

            long subtitleSize = q72.a;
            TextKt.text("Что играет по кнопкам «ТВ» и «Радио»", null, palette.subtitle, subtitleSize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3078, 0, 65522);

            // Caption for the channel section. Captions and the long text lines share the 884
            // width used throughout.
            AppIconComponents.drawCaption("Телеканал (15 популярных)", CaseUtils.sized(modifier, 12.0F, composer, modifier, 884.0F), composer, 54, 0);
            SpacerKt.spacer(composer, SizeKt.height(modifier, 6.0F));

            MeasurePolicy channelRowMeasure = ColumnLayout.columnMeasurePolicy(arrangement, centerVertical, composer, 48);
            int channelHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap channelLocals = composer.l();
            Modifier channelModifier = ComposedKt.materialize(composer, modifier);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(localDefaults);
            } else {
                composer.n0();
            }
            Updater.set(measurePolicySetter, composer, channelRowMeasure);
            Updater.set(density, composer, channelLocals);
            CaseUtils.updateAll(channelHash, composer, sizeSetter, composer, initializer);
            Updater.set(modifierSetter, composer, channelModifier);

            // Channels are laid out three per row.
            composer.a0(1190036532);
            // The row count is read once, before the loop, so the loop covers the rows computed on
            // this pass.
            ArrayList channelRows = CollectionUtils.chunked((Iterable) MediaCatalog.channels, 3);
            int size = channelRows.size();
            int rowIndex = 0;
            Object lock;
            while (true) {
                // lock is set at the top of every pass, including the one that breaks out. It is
                // therefore definitely assigned for every callback check after this loop, even
                // when there are no channel rows.
                lock = Markers.PLACEHOLDER;
                if (rowIndex >= size) {
                    break;
                }
                Object row = channelRows.get(rowIndex);
                rowIndex++;
                List channelRow = (List) row;

                // Each row places its buttons 8 apart and aligns them to the top.
                MeasurePolicy selection = PairMemo.rememberSelection(new Stroke(8.0F, new Corner((byte) 0)), startHorizontal, composer, 6);
                int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap rowLocals = composer.l();
                Modifier rowModifier = ComposedKt.materialize(composer, modifier);
                ChatThemeHolder.INSTANCE.getClass();
                Function0 rowDefaults = ChatTheme.localDefaults;
                composer.e0();
                if (composer.getInserting()) {
                    composer.k(rowDefaults);
                } else {
                    composer.n0();
                }
                Updater.set(ChatTheme.measurePolicy, composer, selection);
                Updater.set(ChatTheme.density, composer, rowLocals);
                Updater.setInt(composer, rowHash, ChatTheme.sizeSetter);
                Updater.apply(composer, ChatTheme.initializer);
                Updater.set(ChatTheme.modifierSetter, composer, rowModifier);

                composer.a0(599996697);
                // Each channel is a Pair whose first element is both the button label and the
                // value captured for selection.
                for (Pair endpoint : (List<Pair>) channelRow) {
                    String path = (String) endpoint.getFirst();
                    boolean selected = ObjectUtils.isEqual(this.selectedStation, path);
                    Function1 onStationSelect = this.onStationSelect;
                    // The non-short-circuit | evaluates both checks on every pass, even when the
                    // first one already reports true.
                    boolean inputsChanged = composer.f(onStationSelect) | composer.f(path);
                    Object callback = composer.P();
                    // The callback from composer.P() is reused unless an input check reports true
                    // or the slot holds Markers.PLACEHOLDER. In that case a new one is built and
                    // passed to k0.
                    if (inputsChanged || callback == lock) {
                        callback = new ChannelSelectCallback(onStationSelect, path, (byte) 1);
                        composer.k0(callback);
                    }
                    // Every channel and station button is 210 wide.
                    AppIconComponents.drawButton(path, selected, (Function0) callback, null, 210.0F, 0.0F, composer, 24576, 40);
                }
                // Each row is followed by a 6 high gap.
                SpacerKt.spacer(composer, CaseUtils.spacer(composer, false, true, modifier, 6.0F));
            }
            composer.p(false);

            // A separate row holds the check-channel and next-channel buttons. These are always
            // drawn unselected and take the constructor callbacks directly.
            MeasurePolicy actionSelection = PairMemo.rememberSelection(new Stroke(8.0F, new Corner((byte) 0)), startHorizontal, composer, 6);
            int actionHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap actionLocals = composer.l();
            Modifier actionModifier = ComposedKt.materialize(composer, modifier);
            ChatThemeHolder.INSTANCE.getClass();
            Function0 actionDefaults = ChatTheme.localDefaults;
            composer.e0();
            if (composer.getInserting()) {
                composer.k(actionDefaults);
            } else {
                composer.n0();
            }
            Updater.set(ChatTheme.measurePolicy, composer, actionSelection);
            Updater.set(ChatTheme.density, composer, actionLocals);
            Updater.setInt(composer, actionHash, ChatTheme.sizeSetter);
            Updater.apply(composer, ChatTheme.initializer);
            Updater.set(ChatTheme.modifierSetter, composer, actionModifier);

            AppIconComponents.drawButton("Проверить канал", false, this.onCheckChannel, null, 210.0F, 0.0F, composer, 24630, 40);
            AppIconComponents.drawButton("Следующий канал", false, this.onNextChannel, null, 210.0F, 0.0F, composer, 24630, 40);

            SpacerKt.spacer(composer, CaseUtils.spacer(composer, true, true, modifier, 4.0F));
            long hintSize = q72.a;
            long hintColor = palette.subtitle;
            // Hint about the player's remote keys, drawn at 884 width and the smaller q72.a size.
            TextKt.text("Смотреть: ОК — пауза, ↑ ↓ — канал, ← → — перемотка ±10 с (если поток поддерживает). Если канал не открылся, плеер пробует остальные.", SizeKt.width(modifier, 884.0F), hintColor, hintSize, null, 0L, (TextAlign) Indent.box(3), 0L, 0, false, 0, null, null, composer, 3120, 0, 65008);

            AppIconComponents.drawCaption("Радиостанция", CaseUtils.sized(modifier, 12.0F, composer, modifier, 884.0F), composer, 54, 0);
            SpacerKt.spacer(composer, SizeKt.height(modifier, 6.0F));

            // The station grid repeats the channel grid's structure, using RadioStation items
            // instead of pairs.
            MeasurePolicy radioRowMeasure = ColumnLayout.columnMeasurePolicy(arrangement, centerVertical, composer, 48);
            int radioHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap radioLocals = composer.l();
            Modifier radioModifier = ComposedKt.materialize(composer, modifier);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(actionDefaults);
            } else {
                composer.n0();
            }
            Updater.set(measurePolicySetter, composer, radioRowMeasure);
            Updater.set(density, composer, radioLocals);
            CaseUtils.updateAll(radioHash, composer, sizeSetter, composer, initializer);
            Updater.set(modifierSetter, composer, radioModifier);

            // Stations are laid out three per row.
            composer.a0(1614242471);
            ArrayList radioRows = CollectionUtils.chunked((Iterable) MediaCatalog.stations, 3);
            int radioRowCount = radioRows.size();
            int radioRowIndex = 0;
            // No placeholder assignment happens here, because lock already holds
            // Markers.PLACEHOLDER from the channel loop.
            while (radioRowIndex < radioRowCount) {
                Object row = radioRows.get(radioRowIndex);
                radioRowIndex++;
                List radioRow = (List) row;

                MeasurePolicy stationSelection = PairMemo.rememberSelection(new Stroke(8.0F, new Corner((byte) 0)), startHorizontal, composer, 6);
                int stationHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap stationLocals = composer.l();
                Modifier stationModifier = ComposedKt.materialize(composer, modifier);
                ChatThemeHolder.INSTANCE.getClass();
                Function0 stationDefaults = ChatTheme.localDefaults;
                composer.e0();
                if (composer.getInserting()) {
                    composer.k(stationDefaults);
                } else {
                    composer.n0();
                }
                Updater.set(ChatTheme.measurePolicy, composer, stationSelection);
                Updater.set(ChatTheme.density, composer, stationLocals);
                Updater.setInt(composer, stationHash, ChatTheme.sizeSetter);
                Updater.apply(composer, ChatTheme.initializer);
                Updater.set(ChatTheme.modifierSetter, composer, stationModifier);

                composer.a0(1522216172);
                // A station's name is both its button label and its selection key, while the
                // callback captures the whole RadioStation.
                for (RadioStation radio : (List<RadioStation>) radioRow) {
                    String name = radio.name;
                    boolean selected2 = ObjectUtils.isEqual(this.selectedRadio, name);
                    Function1 onRadioSelect = this.onRadioSelect;
                    // The station object goes through composer.h and the callback through
                    // composer.f, and both are evaluated.
                    boolean inputsChanged = composer.f(onRadioSelect) | composer.h(radio);
                    Object callback = composer.P();
                    if (inputsChanged || callback == lock) {
                        callback = new RadioSelectCallback(onRadioSelect, radio, (byte) 17);
                        composer.k0(callback);
                    }
                    AppIconComponents.drawButton(name, selected2, (Function0) callback, null, 210.0F, 0.0F, composer, 24576, 40);
                }
                SpacerKt.spacer(composer, CaseUtils.spacer(composer, false, true, modifier, 6.0F));
            }
            // Adds an extra 4 gap after the last station row, before the default-station note.
            SpacerKt.spacer(composer, CaseUtils.spacer(composer, false, true, modifier, 4.0F));

            long noteSize = q72.a;
            long noteColor = palette.subtitle;
            TextKt.text("Кнопка «Радио» играет выбранную станцию. По умолчанию — «Шансон».", SizeKt.width(modifier, 884.0F), noteColor, noteSize, null, 0L, (TextAlign) Indent.box(3), 0L, 0, false, 0, null, null, composer, 3126, 0, 65008);

            AppIconComponents.drawCaption("Кнопки медиа", CaseUtils.sized(modifier, 12.0F, composer, modifier, 884.0F), composer, 54, 0);
            SpacerKt.spacer(composer, SizeKt.height(modifier, 6.0F));

            Function1 onToggle = this.onRadioToggle;
            // The toggle callback captures radioMode, so both onToggle and mediaOnTop feed this
            // change check.
            boolean toggleChanged = composer.f(onToggle);
            boolean mediaOnTop = this.radioMode;
            boolean inputsChanged = toggleChanged | composer.g(mediaOnTop);
            Object toggleCallback = composer.P();
            if (inputsChanged || toggleCallback == lock) {
                toggleCallback = new RadioToggleCallback(onToggle, mediaOnTop, (byte) 4);
                composer.k0(toggleCallback);
            }
            // The field shows mediaOnTop as its value, with Да and Нет as the two answer labels.
            AppIconComponents.yesNoField("Кнопки медиа сверху", mediaOnTop, (Function0) toggleCallback, SizeKt.width(modifier, 884.0F), 50.0F, new Pair("Да", "Нет"), composer, 224262, 0);
            SpacerKt.spacer(composer, SizeKt.height(modifier, 6.0F));

            // True describes round buttons at top left with «Слушай» at bottom centre; false
            // describes all labelled buttons along the bottom.
            String status = mediaOnTop
                    ? "Сейчас: круглые кнопки вверху слева, «Слушай» — внизу по центру."
                    : "Сейчас: все кнопки с подписями внизу экрана.";
            long statusColor = palette.subtitle;
            TextKt.text(status, SizeKt.width(modifier, 884.0F), statusColor, noteSize, null, 0L, (TextAlign) Indent.box(3), 0L, 0, false, 0, null, null, composer, 3120, 0, 65008);

            Modifier closeModifier = CaseUtils.sized(modifier, 14.0F, composer, modifier, 220.0F);
            // The close button takes onClose directly, with no remembered wrapper.
            AppIconComponents.drawIcon("Закрыть", this.onClose, closeModifier, composer, 390);
            composer.p(true);
            composer.p(true);
        } else {
            composer.V();
        }
        // Returns Unit whether the content was drawn or skipped.
        return Unit.INSTANCE;
    }
}
