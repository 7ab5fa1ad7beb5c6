/*
 * Builds a file-based settings panel as a Compose content lambda that the runtime calls with a
 * Composer and change flags. It emits a rounded, bordered box holding a centered column with a
 * title, the current status text, a body chosen by the stage value and, for two stages, a Back
 * button. Every button runs a remembered action object built from the shared MutableStates, so a
 * click changes the screen only by writing those states, which triggers recomposition. Node starts
 * and ends, groups and remember calls have to stay in matching order, because the composer matches
 * them by position.
 */
package unnamed;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function2;
import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.Alignment;

// Settings file panel: stage "list" picks a backup file, "confirm" asks before loading it,
// any other stage shows the export/import actions.
public final class FileDownloadScreen implements Function2 {

    /**
     * Palette that supplies the panel background, the border colour and the primary and secondary
     * text colours.
     */
    public final ColorPalette style;
    /**
     * Status line shown under the title; most actions receive it, and a status containing "200 МБ"
     * adds an extra export button.
     */
    public final MutableState statusText;
    /**
     * Stage string that selects the body branch; actions receive it, so writing it from a click
     * switches the view.
     */
    public final MutableState stage;
    /**
     * Holds a List of NamedItem shown in the list stage; the import action also gets it,
     * presumably to fill it.
     */
    public final MutableState entries;
    /**
     * Coroutine scope handed to the file actions; a new instance makes the remembered actions be
     * rebuilt.
     */
    public final CoroutineScope fileSaver;
    public final Context context;
    /**
     * Holds the NamedItem shown in the confirm stage; the entry pick and load actions both receive
     * it.
     */
    public final MutableState selected;
    /**
     * Passed only to the entry pick action and the cancel action.
     */
    public final MutableState navigator;
    /**
     * Captured together with onClose in the Close button callback; a change to either one rebuilds
     * that callback.
     */
    public final boolean canClose;
    public final Function0 onClose;

    public FileDownloadScreen(ColorPalette style, MutableState statusText, MutableState stage,
                              MutableState entries, CoroutineScope fileSaver, Context context,
                              MutableState selected, MutableState navigator,
                              boolean canClose, Function0 onClose) {
        this.style = style;
        this.statusText = statusText;
        this.stage = stage;
        this.entries = entries;
        this.fileSaver = fileSaver;
        this.context = context;
        this.selected = selected;
        this.navigator = navigator;
        this.canClose = canClose;
        this.onClose = onClose;
    }

    /**
     * Called by Compose with the Composer and an int of change flags; always returns Unit.
     */
    @Override
    public final Object invoke(Object proj, Object num) {
        Composer kp = (Composer) proj;
        int changed = (Integer) num;
        Alignment.Vertical top = Alignments.TOP;
        // The body runs only if the low flag bits differ from the unchanged pattern or the
        // composer is not skipping; otherwise the else branch keeps the earlier output.
        if (kp.shouldExecute((changed & 3) != 2, changed & 1)) {
            Modifier base = EmptyModifier.INSTANCE;
            // The 24 padding comes before the clip, so the margin stays outside the rounded shape,
            // and the background and border are drawn on the clipped area.
            Modifier clipped = Clip.clip(Padding.padding(base, 24.0F), RoundedShapes.rounded(24.0F));
            ColorPalette style = this.style;
            Modifier framed = Border.border(Background.background(clipped, style.background, RectShape.INSTANCE),
                    1.0F, style.border, RoundedShapes.rounded(24.0F));
            MeasurePolicy boxPolicy = BoxPolicies.boxPolicy(Alignments.TOP_START, false);
            // Key hash and locals are read before the node starts, so they describe this position
            // in the composition.
            int boxKeyHash = Long.hashCode(kp.getCompositeKeyHashCode());
            CompositionLocalMap boxLocals = kp.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifiers.materialize(kp, framed);
            Function0 constructor = UiNodeOps.constructor;
            // On first composition a new layout node is created; on later passes the existing node
            // is reused, and the setters below update it.
            kp.startReusableNode();
            if (kp.getInserting()) {
                kp.createNode(constructor);
            } else {
                kp.useNode();
            }
            // Node properties are applied in a fixed order: measure policy, composition locals,
            // key hash with node init, then the materialized modifier.
            Function2 setMeasurePolicy = UiNodeOps.setMeasurePolicy;
            Updater.set(setMeasurePolicy, kp, boxPolicy);
            Function2 setLocals = UiNodeOps.setLocals;
            Updater.set(setLocals, kp, boxLocals);
            Integer keyHash = boxKeyHash;
            Function2 setKeyHash = UiNodeOps.setKeyHash;
            Updater.setKeyHash(kp, keyHash, setKeyHash);
            Function1 initNode = UiNodeOps.initNode;
            Updater.run(kp, initNode);
            Function2 setModifier = UiNodeOps.setModifier;
            Updater.set(setModifier, kp, boxModifier);
            // Caps the column at 620 wide, which matches the 620-wide status text and entry
            // buttons.
            Modifier columnModifier = Padding.paddingSymmetric(Sizing.widthIn(base, 0.0F, 620.0F, 1), 28.0F, 18.0F);
            Alignment.Horizontal centered = Alignments.CENTER_HORIZONTALLY;
            Arrangement.Vertical arrangeTop = Arrangements.top;
            MeasurePolicy columnPolicy = Columns.measurePolicy(arrangeTop, centered, kp, 48);
            int columnKeyHash = Long.hashCode(kp.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = kp.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifiers.materialize(kp, columnModifier);
            kp.startReusableNode();
            if (kp.getInserting()) {
                kp.createNode(constructor);
            } else {
                kp.useNode();
            }
            Updater.set(setMeasurePolicy, kp, columnPolicy);
            Updater.set(setLocals, kp, columnLocals);
            LayoutHelpers.applyKeyHash(columnKeyHash, kp, setKeyHash, kp, initNode);
            Updater.set(setModifier, kp, columnMaterialized);
            long titleSize = TextUnits.sp(22);
            FontWeight titleWeight = TextWeight.STRONG;
            Texts.text("Настройки из файла",
                    null, style.textPrimary, titleSize, titleWeight, 0L, null, 0L, 0, false, 0, null, null, kp, 199686, 0, 65490);
            Spacers.spacer(kp, Sizing.height(base, 8.0F));
            MutableState statusText = this.statusText;
            String status = (String) statusText.getValue();
            long statusSize = TextUnits.sp(14);
            long secondaryColor = style.textSecondary;
            Texts.text(status, Sizing.width(base, 620.0F), secondaryColor, statusSize, null, 0L, DefaultStyle.center(), 0L, 0, false, 0,
                    null, null, kp, 3120, 0, 65008);
            Spacers.spacer(kp, Sizing.height(base, 10.0F));
            MutableState stage = this.stage;
            String currentStage = (String) stage.getValue();
            // Plain string comparison; any stage other than "list" or "confirm", null included,
            // falls through to the actions branch.
            boolean listing = ObjectUtils.areEqual(currentStage, "list");
            MutableState entries = this.entries;
            CoroutineScope fileSaver = this.fileSaver;
            Context context = this.context;
            MutableState selected = this.selected;
            MutableState navigator = this.navigator;
            // Sentinel that rememberedValue returns for a slot not yet filled; each remember below
            // compares against it.
            Object empty = Markers.EMPTY;
            if (listing) {
                // Each branch opens a replace group with its own key, so switching stages replaces
                // the old branch's slots instead of reusing them by position.
                kp.startReplaceGroup(-203218071);
                // Weight 1 makes the list take the remaining height, and the remembered scroll
                // state lets it scroll when entries overflow.
                Modifier listModifier = Scrolling.verticalScroll(new WeightModifier(1.0F, false), Scrolling.rememberScroll(kp));
                MeasurePolicy listPolicy = Columns.measurePolicy(new SpacedArrangement(6.0F, new SpacingAlignment((byte) 0)),
                        centered, kp, 54);
                State entryList = entries;
                int listKeyHash = Long.hashCode(kp.getCompositeKeyHashCode());
                CompositionLocalMap listLocals = kp.getCurrentCompositionLocalMap();
                Modifier listMaterialized = ComposedModifiers.materialize(kp, listModifier);
                kp.startReusableNode();
                if (kp.getInserting()) {
                    kp.createNode(constructor);
                } else {
                    kp.useNode();
                }
                Updater.set(setMeasurePolicy, kp, listPolicy);
                Updater.set(setLocals, kp, listLocals);
                LayoutHelpers.applyKeyHash(listKeyHash, kp, setKeyHash, kp, initNode);
                Updater.set(setModifier, kp, listMaterialized);
                // An empty list shows a message; otherwise an empty group under a different key
                // keeps the group structure balanced for the endReplaceGroup after it.
                if (((List) entryList.getValue()).isEmpty()) {
                    kp.startReplaceGroup(498821646);
                    long emptySize = TextUnits.sp(13);
                    Texts.text("Файлов копий не найдено в Download/Телетайп",
                            null, style.textSecondary, emptySize, null, 0L, null, 0L, 0, false, 0, null, null, kp, 3078, 0, 65522);
                } else {
                    kp.startReplaceGroup(476782475);
                }
                kp.endReplaceGroup();
                // The loop has its own group, and each iteration uses remember slots by position
                // in list order.
                kp.startReplaceGroup(-815181748);
                for (NamedItem namedItem : (List<NamedItem>) entryList.getValue()) {
                    // Names are shortened to 60 before display.
                    String shortName = StringUtils.shorten(60, namedItem.name);
                    long fileSize = namedItem.size;
                    // Bytes are formatted with Locale.US, which always gives a dot decimal:
                    // 1572864 gives "1.5 МБ", 2048 gives "2 КБ" and 512 gives "512 Б".
                    String sizeText = fileSize >= 1048576L
                            ? String.format(Locale.US, "%.1f МБ",
                            Arrays.copyOf(new Object[]{Double.valueOf(fileSize / 1024.0 / 1024.0)}, 1))
                            : fileSize >= 1024L
                            ? String.format(Locale.US, "%.0f КБ",
                            Arrays.copyOf(new Object[]{Double.valueOf(fileSize / 1024.0)}, 1)) : fileSize + " Б";
                    // Gives labels such as "report.bak  (1.5 МБ)", with two spaces before the
                    // parenthesis.
                    String label = new StringBuilder(shortName).append("  (").append(sizeText).append(")").toString();
                    // Non-short-circuit | so every changedInstance call runs and stores its value
                    // in its slot; skipping one would shift the slots after it.
                    boolean invalid = kp.changedInstance(namedItem) | kp.changedInstance(fileSaver) | kp.changedInstance(context);
                    Object onPick = kp.rememberedValue();
                    if (invalid || onPick == empty) {
                        // The pick action gets the item plus every state it may write; what it
                        // does is set inside EntryClickAction.
                        EntryClickAction action = new EntryClickAction(namedItem, fileSaver, selected, navigator, stage, context, statusText);
                        kp.updateRememberedValue(action);
                        onPick = action;
                    }
                    AppIconComponents.button(label, (Function0) onPick, Sizing.width(base, 620.0F), kp, 384);
                }
                kp.endReplaceGroup();
                // Closes the scrolling list column, then the list branch group.
                kp.endNode();
                kp.endReplaceGroup();
            } else if (ObjectUtils.areEqual(currentStage, "confirm")) {
                kp.startReplaceGroup(-1391959944);
                MeasurePolicy confirmPolicy = Columns.measurePolicy(arrangeTop, centered, kp, 48);
                int confirmKeyHash = Long.hashCode(kp.getCompositeKeyHashCode());
                CompositionLocalMap confirmLocals = kp.getCurrentCompositionLocalMap();
                Modifier confirmModifier = ComposedModifiers.materialize(kp, base);
                kp.startReusableNode();
                if (kp.getInserting()) {
                    kp.createNode(constructor);
                } else {
                    kp.useNode();
                }
                Updater.set(setMeasurePolicy, kp, confirmPolicy);
                Updater.set(setLocals, kp, confirmLocals);
                LayoutHelpers.applyKeyHash(confirmKeyHash, kp, setKeyHash, kp, initNode);
                Updater.set(setModifier, kp, confirmModifier);
                NamedItem chosen = (NamedItem) selected.getValue();
                // A null selection shows an empty name instead of failing.
                String chosenName = chosen != null ? chosen.name : "";
                long nameSize = TextUnits.sp(13);
                Texts.text(chosenName, null, style.textSecondary, nameSize, null, 0L, null, 0L, 0, false, 0, null, null, kp, 3072, 0, 65522);
                Spacers.spacer(kp, Sizing.height(base, 8.0F));
                // Horizontal row with 12 spacing between buttons, items aligned to the top.
                MeasurePolicy rowPolicy = Rows.measurePolicy(new SpacedArrangement(12.0F, new SpacingAlignment((byte) 0)), top, kp, 6);
                int rowKeyHash = Long.hashCode(kp.getCompositeKeyHashCode());
                CompositionLocalMap rowLocals = kp.getCurrentCompositionLocalMap();
                Modifier rowModifier = ComposedModifiers.materialize(kp, base);
                kp.startReusableNode();
                if (kp.getInserting()) {
                    kp.createNode(constructor);
                } else {
                    kp.useNode();
                }
                Updater.set(setMeasurePolicy, kp, rowPolicy);
                Updater.set(setLocals, kp, rowLocals);
                LayoutHelpers.applyKeyHash(rowKeyHash, kp, setKeyHash, kp, initNode);
                Updater.set(setModifier, kp, rowModifier);
                // The load action is rebuilt only when the scope or context instance changes; the
                // states it captures are read when it runs.
                boolean invalid = kp.changedInstance(fileSaver) | kp.changedInstance(context);
                Object onLoad = kp.rememberedValue();
                if (invalid || onLoad == empty) {
                    onLoad = new LoadAction(selected, context, fileSaver, statusText, stage);
                    kp.updateRememberedValue(onLoad);
                }
                AppIconComponents.button("Загрузить", (Function0) onLoad, Sizing.width(base, 260.0F), kp, 390);
                // Cancel is built only when the slot is empty, since no input is checked for
                // change; byte 17 selects its behaviour inside StageAction.
                Object onCancel = kp.rememberedValue();
                if (onCancel == empty) {
                    onCancel = new StageAction(navigator, stage, (byte) 17);
                    kp.updateRememberedValue(onCancel);
                }
                AppIconComponents.button("Отмена", (Function0) onCancel, Sizing.width(base, 200.0F), kp, 438);
                // Two endNode calls close the button row and then the confirm column.
                kp.endNode();
                kp.endNode();
                kp.endReplaceGroup();
            } else {
                kp.startReplaceGroup(-1391903623);
                MeasurePolicy rowPolicy = Rows.measurePolicy(new SpacedArrangement(12.0F, new SpacingAlignment((byte) 0)), top, kp, 6);
                int rowKeyHash = Long.hashCode(kp.getCompositeKeyHashCode());
                CompositionLocalMap rowLocals = kp.getCurrentCompositionLocalMap();
                Modifier rowModifier = ComposedModifiers.materialize(kp, base);
                kp.startReusableNode();
                if (kp.getInserting()) {
                    kp.createNode(constructor);
                } else {
                    kp.useNode();
                }
                Updater.set(setMeasurePolicy, kp, rowPolicy);
                Updater.set(setLocals, kp, rowLocals);
                LayoutHelpers.applyKeyHash(rowKeyHash, kp, setKeyHash, kp, initNode);
                Updater.set(setModifier, kp, rowModifier);
                // Export and import each run their own change checks, so each remembered slot
                // records its own values.
                boolean exportInvalid = kp.changedInstance(fileSaver) | kp.changedInstance(context);
                Object onExport = kp.rememberedValue();
                if (exportInvalid || onExport == empty) {
                    onExport = new ExportAction(context, fileSaver, statusText, stage, (byte) 0);
                    kp.updateRememberedValue(onExport);
                }
                AppIconComponents.button("Выгрузить в файл", (Function0) onExport,
                        Sizing.width(base, 240.0F), kp, 390);
                boolean importInvalid = kp.changedInstance(fileSaver) | kp.changedInstance(context);
                Object onImport = kp.rememberedValue();
                if (importInvalid || onImport == empty) {
                    // Uses the LoadAction constructor that takes entries, unlike the confirm-stage
                    // load that takes selected.
                    LoadAction loadAction = new LoadAction(fileSaver, statusText, stage, context, entries);
                    kp.updateRememberedValue(loadAction);
                    onImport = loadAction;
                }
                AppIconComponents.button("Загрузить из файла",
                        (Function0) onImport, Sizing.width(base, 240.0F), kp, 390);
                // Shown only while the status text contains "200 МБ"; the other branch opens an
                // empty group under another key, so endReplaceGroup stays balanced.
                if (StringUtils.contains((String) statusText.getValue(), "200 МБ", false)) {
                    kp.startReplaceGroup(1953323194);
                    boolean mediaInvalid = kp.changedInstance(fileSaver) | kp.changedInstance(context);
                    Object onSkipMedia = kp.rememberedValue();
                    if (mediaInvalid || onSkipMedia == empty) {
                        // Same action class as the main export, with byte 1 instead of 0 to select
                        // a different variant.
                        onSkipMedia = new ExportAction(context, fileSaver, statusText, stage, (byte) 1);
                        kp.updateRememberedValue(onSkipMedia);
                    }
                    AppIconComponents.button("Без медиа", (Function0) onSkipMedia, Sizing.width(base, 200.0F), kp, 390);
                } else {
                    kp.startReplaceGroup(1926437204);
                }
                kp.endReplaceGroup();
                boolean canClose = this.canClose;
                // Both the flag and the callback are compared by value, and a change to either
                // rebuilds the guarded close callback.
                boolean closeFlagChanged = kp.changed(canClose);
                Function0 onClose = this.onClose;
                boolean closeInvalid = closeFlagChanged | kp.changed(onClose);
                Object onCloseClick = kp.rememberedValue();
                if (closeInvalid || onCloseClick == empty) {
                    onCloseClick = new GuardedCallback((byte) 2, onClose, canClose);
                    kp.updateRememberedValue(onCloseClick);
                }
                AppIconComponents.button("Закрыть", (Function0) onCloseClick, Sizing.width(base, 160.0F), kp, 390);
                // Closes the actions row; the actions branch opens no other node.
                kp.endNode();
                kp.endReplaceGroup();
            }
            Spacers.spacer(kp, Sizing.height(base, 10.0F));
            // Back appears only in the list and confirm stages; other stages get an empty group
            // under its own key.
            if (!ObjectUtils.areEqual((String) stage.getValue(), "list") && !ObjectUtils.areEqual((String) stage.getValue(), "confirm")) {
                kp.startReplaceGroup(-224924519);
            } else {
                kp.startReplaceGroup(-196964999);
                Object onBack = kp.rememberedValue();
                if (onBack == empty) {
                    // Byte 16 selects the back behaviour inside StageAction, which gets stage and
                    // statusText.
                    onBack = new StageAction(stage, statusText, (byte) 16);
                    kp.updateRememberedValue(onBack);
                }
                AppIconComponents.button("Назад", (Function0) onBack, Sizing.width(base, 200.0F), kp, 438);
            }
            kp.endReplaceGroup();
            // Closes the inner column and then the outer framed box, in the reverse order of their
            // starts.
            kp.endNode();
            kp.endNode();
        } else {
            // Skipped composition keeps the previously emitted tree unchanged.
            kp.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
