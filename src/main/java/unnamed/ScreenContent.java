/*
 * Draws one of two framed dialog panels into a Composer, chosen by the variant byte that each
 * constructor sets. The eight fields are shared slots whose meaning depends on that variant, so
 * invoke casts them back to the types the matching constructor stored. Each branch builds a
 * modifier chain for the frame, emits nested layout nodes and fills them with text, rows or
 * switches. It attaches remembered click actions that are rebuilt only when their inputs change.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.Triple;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.Alignment;

// Variant 0 renders the on-screen buttons panel, any other variant the clock and weather panel.
public final class ScreenContent implements BinaryFunction {
    /**
     * Only the two constructors write this field, with 0 or 1.
     */
    public final byte variant;
    /**
     * Holds the item list in variant 0 and the current city string in variant 1.
     */
    public final Object payload;
    public final ColorPalette theme;
    /**
     * Variant 0 stores the close callback here and variant 1 the auto-detect callback. Either one
     * becomes the action of a button near the bottom of the panel.
     */
    public final Function0 onDone;
    /**
     * stateA, stateB and stateC carry showHint, hideHint and the active-element state in variant
     * 0. In variant 1 they carry onClose, the settings map and onToggle.
     */
    public final kotlin.Function stateA;
    public final Object stateB;
    public final Object stateC;
    /**
     * In variant 0 this is called per item and returns the Boolean shown as each row's state; in
     * variant 1 it is handed to each city's select action.
     */
    public final UnaryFunction onItemChange;

    public ScreenContent(
            ColorPalette palette,
            List items,
            UnaryFunction onItemChanged,
            UnaryFunction showHint,
            UnaryFunction hideHint,
            MutableState activeElement,
            Function0 onClose
    ) {
        this.variant = 0;
        this.theme = palette;
        this.payload = items;
        this.onItemChange = onItemChanged;
        this.stateA = showHint;
        this.stateB = hideHint;
        this.stateC = activeElement;
        this.onDone = onClose;
    }

    public ScreenContent(
            ColorPalette palette,
            Function0 onAutoDetect,
            String currentCity,
            Function0 onClose,
            Map settings,
            BinaryFunction onToggle,
            UnaryFunction onCitySelected
    ) {
        this.variant = 1;
        this.theme = palette;
        this.onDone = onAutoDetect;
        this.payload = currentCity;
        this.stateA = onClose;
        this.stateB = settings;
        this.stateC = onToggle;
        this.onItemChange = onCitySelected;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte variant = this.variant;
        Unit unit = UnitResult.INSTANCE;
        Shape rectangle = ShapeConstants.DEFAULT;
        Arrangement.HorizontalOrVertical arrangement = Arrangements.CENTER;
        // rememberedValue is compared with EMPTY to detect a slot that holds no stored value yet,
        // as on first composition.
        Object empty = ComposerMarkers.EMPTY;
        ColorPalette theme = this.theme;
        Modifier root = ModifierRoot.INSTANCE;
        switch (variant) {
            case 0: {
                List items = (List) this.payload;
                UnaryFunction showHint = (UnaryFunction) this.stateA;
                UnaryFunction hideHint = (UnaryFunction) this.stateB;
                MutableState activeElement = (MutableState) this.stateC;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // The body runs only when shouldExecute allows it, judged from the low bits of
                // changed. On the else path, skipToGroupEnd keeps this group's previous output.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Frame chain, applied in order: width 620, height capped at 520, clip and
                    // background on a 24-radius shape, a 1-wide border, then padding of 20 and 14.
                    // Because the padding comes last, it insets the content inside the border.
                    Modifier sized = SizeModifiers.heightIn(SizeModifiers.width(root, 620.0F), 0.0F, 520.0F, 1);
                    int revision = ThemeMetrics.REVISION;
                    Modifier framed = PaddingModifiers.paddingSymmetric(
                            BorderModifiers.border(
                                    BackgroundModifiers.background(
                                            ClipModifiers.clip(sized, RoundedShapes.rounded(24.0F)),
                                            theme.background, rectangle),
                                    1.0F, theme.border, RoundedShapes.rounded(24.0F)),
                            20.0F, 14.0F);
                    // The checks are joined with | rather than ||, so every composer.changed call
                    // runs each time. Each call reads a slot, and skipping some would shift the
                    // slots that later calls expect.
                    boolean itemsChanged = composer.changedInstance(items);
                    UnaryFunction onItemChanged = this.onItemChange;
                    boolean invalid = itemsChanged | composer.changed(onItemChanged) | composer.changed(showHint)
                            | composer.changed(hideHint);
                    Object handler = composer.rememberedValue();
                    // The input handler is rebuilt when the item list instance or any of the three
                    // callbacks changed, or when the slot is still empty; otherwise the stored
                    // handler is reused.
                    if (invalid || handler == empty) {
                        handler = new ItemInputHandler(items, onItemChanged, showHint, hideHint, activeElement);
                        composer.updateRememberedValue(handler);
                    }
                    Modifier inputModifier = InputModifiers.handleInput(framed, (UnaryFunction) handler);
                    MeasurePolicy columnPolicy =
                            ColumnLayout.measurePolicy(arrangement, Alignments.CENTER_HORIZONTALLY, composer, 48);
                    // The 64-bit composite key hash is folded to an int by Long.hashCode before it
                    // is set on the node.
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, inputModifier);
                    Function0 constructor = NodeProperties.CONSTRUCTOR;
                    // Node emission order: start a reusable node, then create it while inserting
                    // or reuse the existing one. After that, set the measure policy, locals, key
                    // hash and modifier.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = NodeProperties.MEASURE_POLICY;
                    NodeUpdaters.update(setMeasurePolicy, composer, columnPolicy);
                    Function2 setLocals = NodeProperties.LOCAL_MAP;
                    NodeUpdaters.update(setLocals, composer, locals);
                    Function2 setKeyHash = NodeProperties.KEY_HASH;
                    NodeUpdaters.updateKeyHash(composer, keyHash, setKeyHash);
                    Function1 applyKeyHash = NodeProperties.APPLY_KEY_HASH;
                    NodeUpdaters.applyKeyHash(composer, applyKeyHash);
                    Function2 setModifier = NodeProperties.MODIFIER;
                    NodeUpdaters.update(setModifier, composer, materialized);
                    // Panel title in titleColor at TITLE_TEXT_SIZE with emphasized weight.
                    TextComponents.text("\u041a\u043d\u043e\u043f\u043a\u0438 \u043d\u0430 \u044d\u043a\u0440\u0430\u043d\u0435",
                            null, theme.titleColor, ThemeMetrics.TITLE_TEXT_SIZE, FontWeightSpec.EMPHASIZED, 0L, null, 0L,
                            0, false, 0, null, null, composer, 196614, 0, 65490);
                    Spacers.spacer(composer, SizeModifiers.height(root, 2.0F));
                    // Subtitle in subtitleColor at body size, 2 below the title and 10 above the
                    // list.
                    TextComponents.text("\u00ab\u0421\u043a\u0440\u044b\u0442\u044c\u00bb \u0443\u0431\u0438\u0440\u0430\u0435\u0442 \u043a\u043d\u043e\u043f\u043a\u0443 \u0441 \u044d\u043a\u0440\u0430\u043d\u0430, \u00ab\u041f\u043e\u043a\u0430\u0437\u0430\u0442\u044c\u00bb \u0432\u043e\u0437\u0432\u0440\u0430\u0449\u0430\u0435\u0442",
                            null, theme.subtitleColor, ThemeMetrics.BODY_TEXT_SIZE, null, 0L, null, 0L, 0, false, 0,
                            null, null, composer, 6, 0, 65522);
                    Spacers.spacer(composer, SizeModifiers.height(root, 10.0F));
                    // Inner list: full width and scrollable, with rows spaced 6 apart and aligned
                    // to the start edge.
                    Modifier listModifier = ScrollModifiers.scrollable(SizeModifiers.fillMaxWidth(root, 1.0F),
                            ScrollModifiers.rememberScroll(composer));
                    MeasurePolicy listPolicy = ColumnLayout.measurePolicy(
                            new SpacedBy(6.0F, new SpacingAnchor((byte) 0)), Alignments.START_HORIZONTAL, composer, 6);
                    int listKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap listLocals = composer.getCurrentCompositionLocalMap();
                    Modifier listMaterialized = ModifierMaterializer.materialize(composer, listModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdaters.update(setMeasurePolicy, composer, listPolicy);
                    NodeUpdaters.update(setLocals, composer, listLocals);
                    ComposeHelpers.updateKeyHashAndApply(listKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    NodeUpdaters.update(setModifier, composer, listMaterialized);
                    // A replace group with a fixed key wraps the loop, so the number of rows can
                    // change between compositions.
                    composer.startReplaceGroup(-1648185013);
                    // index counts rows from 0. It can turn negative only by overflowing past
                    // Integer.MAX_VALUE, which the check below reports.
                    int index = 0;
                    for (Object element : items) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionErrors.throwIndexOverflow();
                            throw null;
                        }
                        NavItem item = (NavItem) element;
                        String label = item.label;
                        // onItemChanged is called for each item, and its Boolean result becomes
                        // the row's visible flag.
                        boolean visible = (Boolean) onItemChanged.invoke(item);
                        // Example: if activeElement holds 2, only the third row gets selected set
                        // to true.
                        boolean selected = index == ((Number) activeElement.getValue()).intValue();
                        boolean indexChanged = composer.changed(index);
                        Object selectAction = composer.rememberedValue();
                        // The select action is keyed on index alone and rebuilt when index changes
                        // or the slot is empty.
                        if (indexChanged || selectAction == empty) {
                            selectAction = new SelectIndexAction(index, activeElement);
                            composer.updateRememberedValue(selectAction);
                        }
                        // The toggle action is rebuilt when the item or any of the three callbacks
                        // changed.
                        boolean toggleInvalid = composer.changed(item) | composer.changed(onItemChanged)
                                | composer.changed(showHint) | composer.changed(hideHint);
                        Object toggleAction = composer.rememberedValue();
                        if (toggleInvalid || toggleAction == empty) {
                            toggleAction = new ToggleItemAction(item, onItemChanged, showHint, hideHint, (byte) 0);
                            composer.updateRememberedValue(toggleAction);
                        }
                        AppIconComponents.ToggleRow(label, visible, selected, (Function0) selectAction,
                                (Function0) toggleAction, composer, 0);
                        index = nextIndex;
                    }
                    // A 10 gap separates the list from the done button, which is 200 wide and runs
                    // onDone.
                    Spacers.spacer(composer, ComposeHelpers.endThenHeight(composer, false, true, root, 10.0F));
                    Modifier width = SizeModifiers.width(root, 200.0F);
                    AppIconComponents.drawIcon("\u0413\u043e\u0442\u043e\u0432\u043e", this.onDone, width, composer, 390);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // Reads the variant 1 slots back with the types the second constructor stored.
                String currentCity = (String) this.payload;
                Function0 onClose = (Function0) this.stateA;
                Map settings = (Map) this.stateB;
                BinaryFunction onToggle = (BinaryFunction) this.stateC;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                Alignment.Horizontal centered = Alignments.CENTER_HORIZONTALLY;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Here padding 20 comes before the clip, the background and a 1-wide border on
                    // a 26-radius shape. That places the gap outside the frame, unlike variant 0,
                    // where the padding sits inside the border.
                    Modifier padded = PaddingModifiers.paddingAll(root, 20.0F);
                    int revision = ThemeMetrics.REVISION;
                    Modifier framed = BorderModifiers.border(
                            BackgroundModifiers.background(
                                    ClipModifiers.clip(padded, RoundedShapes.rounded(26.0F)),
                                    theme.background, rectangle),
                            1.0F, theme.border, RoundedShapes.rounded(26.0F));
                    // The framed box centers its single child column.
                    MeasurePolicy boxPolicy = BoxLayout.measurePolicy(Alignments.CENTER, false);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, framed);
                    Function0 constructor = NodeProperties.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = NodeProperties.MEASURE_POLICY;
                    NodeUpdaters.update(setMeasurePolicy, composer, boxPolicy);
                    Function2 setLocals = NodeProperties.LOCAL_MAP;
                    NodeUpdaters.update(setLocals, composer, locals);
                    Function2 setKeyHash = NodeProperties.KEY_HASH;
                    NodeUpdaters.updateKeyHash(composer, keyHash, setKeyHash);
                    Function1 applyKeyHash = NodeProperties.APPLY_KEY_HASH;
                    NodeUpdaters.applyKeyHash(composer, applyKeyHash);
                    Function2 setModifier = NodeProperties.MODIFIER;
                    NodeUpdaters.update(setModifier, composer, materialized);
                    // The column inside is height-capped at 470, scrollable and padded by 30 and
                    // 16.
                    Modifier columnModifier = PaddingModifiers.paddingSymmetric(
                            ScrollModifiers.scrollable(SizeModifiers.heightIn(root, 0.0F, 470.0F, 1),
                                    ScrollModifiers.rememberScroll(composer)),
                            30.0F, 16.0F);
                    MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(arrangement, centered, composer, 48);
                    int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdaters.update(setMeasurePolicy, composer, columnPolicy);
                    NodeUpdaters.update(setLocals, composer, columnLocals);
                    ComposeHelpers.updateKeyHashAndApply(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    NodeUpdaters.update(setModifier, composer, columnMaterialized);
                    TextComponents.text("\u0427\u0430\u0441\u044b \u0438 \u043f\u043e\u0433\u043e\u0434\u0430", null,
                            theme.titleColor, ThemeMetrics.HEADER_TEXT_SIZE, FontWeightSpec.EMPHASIZED, 0L, null, 0L, 0,
                            false, 0, null, null, composer, 199686, 0, 65490);
                    Spacers.spacer(composer, SizeModifiers.height(root, 4.0F));
                    TextComponents.text("\u0427\u0442\u043e \u043f\u043e\u043a\u0430\u0437\u044b\u0432\u0430\u0442\u044c \u0432 \u043b\u0435\u0432\u043e\u043c \u0432\u0435\u0440\u0445\u043d\u0435\u043c \u0443\u0433\u043b\u0443 \u0438 \u043a\u0430\u043a",
                            null, theme.subtitleColor, ThemeMetrics.BODY_TEXT_SIZE, null, 0L, null, 0L, 0, false, 0,
                            null, null, composer, 3078, 0, 65522);
                    Spacers.spacer(composer, SizeModifiers.height(root, 12.0F));
                    // Toggle rows live in their own replace group, so their count can vary.
                    composer.startReplaceGroup(322882938);
                    for (Triple option : (List<Triple>) ClockWeatherOptions.TOGGLES) {
                        String key = (String) option.getFirst();
                        String title = (String) option.getSecond();
                        // Each toggle is a triple of settings key, title and default value.
                        boolean defaultValue = (Boolean) option.getThird();
                        Boolean stored = (Boolean) settings.get(key);
                        // A stored value wins over the default; for example, a key absent from
                        // settings with default true shows the switch on.
                        boolean checked = stored != null ? stored.booleanValue() : defaultValue;
                        // The action is rebuilt when onToggle, the key, the settings map instance
                        // or the default changed.
                        boolean invalid = composer.changed(onToggle) | composer.changed(key)
                                | composer.changedInstance(settings) | composer.changed(defaultValue);
                        Object toggleAction = composer.rememberedValue();
                        if (invalid || toggleAction == empty) {
                            toggleAction = new ToggleSettingAction(onToggle, key, settings, defaultValue);
                            composer.updateRememberedValue(toggleAction);
                        }
                        // Each switch is 560 wide with a fixed pair of choice labels and is
                        // followed by a 6 gap.
                        AppIconComponents.SettingSwitch(title, checked, (Function0) toggleAction,
                                SizeModifiers.width(root, 560.0F), 50.0F,
                                new Pair("\u0414\u0430", "\u041d\u0435\u0442"), composer, 224256, 0);
                        Spacers.spacer(composer, SizeModifiers.height(root, 6.0F));
                    }
                    composer.endReplaceGroup();
                    Spacers.spacer(composer, SizeModifiers.height(root, 6.0F));
                    // The auto-detect button is never shown as selected and runs onDone, which
                    // holds onAutoDetect in this variant.
                    AppIconComponents.drawSectionTitle("\u041e\u043f\u0440\u0435\u0434\u0435\u043b\u0438\u0442\u044c \u0433\u043e\u0440\u043e\u0434 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438",
                            false, this.onDone, null, 480.0F, 0.0F, composer, 24630, 40);
                    Spacers.spacer(composer, SizeModifiers.height(root, 6.0F));
                    // The current city is appended to a fixed prefix.
                    String cityLabel = "\u0413\u043e\u0440\u043e\u0434: " + currentCity;
                    TextComponents.text(cityLabel, null, theme.subtitleColor, ThemeMetrics.BODY_TEXT_SIZE, null, 0L,
                            null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65522);
                    // The city grid is 560 wide, height-capped at 140 and scrollable.
                    Modifier gridModifier = ScrollModifiers.scrollable(
                            SizeModifiers.heightIn(ComposeHelpers.spacerThenWidth(root, 6.0F, composer, root, 560.0F),
                                    0.0F, 140.0F, 1),
                            ScrollModifiers.rememberScroll(composer));
                    MeasurePolicy gridPolicy = ColumnLayout.measurePolicy(arrangement, centered, composer, 48);
                    int gridKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap gridLocals = composer.getCurrentCompositionLocalMap();
                    Modifier gridMaterialized = ModifierMaterializer.materialize(composer, gridModifier);
                    Function0 gridConstructor = NodeProperties.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(gridConstructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdaters.update(NodeProperties.MEASURE_POLICY, composer, gridPolicy);
                    NodeUpdaters.update(NodeProperties.LOCAL_MAP, composer, gridLocals);
                    NodeUpdaters.updateKeyHash(composer, gridKeyHash, NodeProperties.KEY_HASH);
                    NodeUpdaters.applyKeyHash(composer, NodeProperties.APPLY_KEY_HASH);
                    NodeUpdaters.update(NodeProperties.MODIFIER, composer, gridMaterialized);
                    composer.startReplaceGroup(668916301);
                    // Cities are laid out three per row.
                    ArrayList rows = CollectionExtensions.chunked((Iterable) ClockWeatherOptions.CITIES, 3);
                    // Example: seven cities chunk into rows of 3, 3 and 1, so rowCount is 3.
                    int rowCount = rows.size();
                    int rowIndex = 0;
                    while (rowIndex < rowCount) {
                        Object rowElement = rows.get(rowIndex);
                        rowIndex++;
                        List row = (List) rowElement;
                        // Each row spaces its cities 8 apart and aligns them to the top.
                        MeasurePolicy rowPolicy = RowLayout.measurePolicy(
                                new SpacedBy(8.0F, new SpacingAnchor((byte) 0)), Alignments.TOP_VERTICAL, composer, 6);
                        int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = ModifierMaterializer.materialize(composer, root);
                        Function0 rowConstructor = NodeProperties.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowConstructor);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdaters.update(NodeProperties.MEASURE_POLICY, composer, rowPolicy);
                        NodeUpdaters.update(NodeProperties.LOCAL_MAP, composer, rowLocals);
                        NodeUpdaters.updateKeyHash(composer, rowKeyHash, NodeProperties.KEY_HASH);
                        NodeUpdaters.applyKeyHash(composer, NodeProperties.APPLY_KEY_HASH);
                        NodeUpdaters.update(NodeProperties.MODIFIER, composer, rowMaterialized);
                        composer.startReplaceGroup(881435730);
                        // The first element of each city triple is its name, which is compared
                        // with currentCity to mark the current entry.
                        for (Triple city : (List<Triple>) row) {
                            Object cityValue = city.getFirst();
                            String cityName = (String) cityValue;
                            boolean isCurrent = ObjectComparisons.areEqual(currentCity, cityValue);
                            UnaryFunction onCitySelected = this.onItemChange;
                            // The select action is rebuilt when onCitySelected or the city triple
                            // changed.
                            boolean invalid = composer.changed(onCitySelected) | composer.changed(city);
                            Object selectAction = composer.rememberedValue();
                            if (invalid || selectAction == empty) {
                                selectAction = new SelectCityAction(onCitySelected, city, (byte) 0);
                                composer.updateRememberedValue(selectAction);
                            }
                            // City buttons are 180 wide, and isCurrent highlights the entry
                            // matching currentCity.
                            AppIconComponents.drawSectionTitle(cityName, isCurrent, (Function0) selectAction, null,
                                    180.0F, 0.0F, composer, 24576, 40);
                        }
                        Spacers.spacer(composer, ComposeHelpers.endThenHeight(composer, false, true, root, 6.0F));
                    }
                    // A 10 gap comes before the 220-wide close button, which runs onClose, stored
                    // in stateA in this variant.
                    Spacers.spacer(composer, ComposeHelpers.endThenHeight(composer, false, true, root, 10.0F));
                    AppIconComponents.drawIcon("\u0417\u0430\u043a\u0440\u044b\u0442\u044c", onClose,
                            SizeModifiers.width(root, 220.0F), composer, 390);
                    composer.endNode();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
