/*
 * Composable body that draws a calibration panel in the bottom-end corner of a full-size box. The
 * panel is a titled column that shows the current rotation, vertical offset and distance, then a
 * DirectionalDial that edits them, then a row of two buttons. All values and callbacks are
 * captured at construction, so showing new values needs a new instance. Each layout node follows
 * one sequence on the composer: start the node, create or reuse it, then set measure policy,
 * composition locals, key hash and modifier. Its children are emitted before the matching endNode.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.Arrays;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.Alignment;

public final class CalibrationContent
implements TwoArgFunction {
    public final ColorPalette colors;
    public final float rotationRadians;
    public final float verticalOffset;
    public final float distance;
    /**
     * Receives rotation changes from the dial; this class never writes rotationRadians itself,
     * because the field is final.
     */
    public final Function1 onRotationChange;
    /**
     * Passed both to the dial and to the first button.
     */
    public final Function0 onReset;
    public final Function0 onDone;

    public CalibrationContent(ColorPalette colors, float rotationRadians, float verticalOffset, float distance, Function1 onRotationChange, Function0 onReset, Function0 onDone) {
        this.colors = colors;
        this.rotationRadians = rotationRadians;
        this.verticalOffset = verticalOffset;
        this.distance = distance;
        this.onRotationChange = onRotationChange;
        this.onReset = onReset;
        this.onDone = onDone;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        int flags = (Integer)object2;
        // When the low two bits of flags equal 2, the composer may skip this body; skipToGroupEnd
        // then keeps the slot table in step without emitting any nodes.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            // The outer box fills the available size and aligns its child to the bottom-end
            // corner.
            MeasurePolicy boxPolicy = BoxPolicies.measurePolicy(Alignments.BOTTOM_END, false);
            int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierTools.materialize(composer, Modifiers.fillSize);
            Function0 nodeFactory = ChatTheme.nodeFactory;
            composer.startNode();
            // Inserting means this position is being composed for the first time, so a node must
            // be created; on recomposition the existing node is reused and only its properties are
            // set below.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ChatTheme.setMeasurePolicy;
            NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
            Function2 setLocalMap = ChatTheme.setLocalMap;
            NodeUpdater.set(setLocalMap, composer, boxLocalMap);
            Integer boxHash = boxKeyHash;
            Function2 setCompositeKeyHash = ChatTheme.setCompositeKeyHash;
            NodeUpdater.setHash(composer, boxHash, setCompositeKeyHash);
            Function1 updateKeyHash = ChatTheme.updateKeyHash;
            NodeUpdater.runAction(composer, updateKeyHash);
            Function2 setModifier = ChatTheme.setModifier;
            NodeUpdater.set(setModifier, composer, boxModifier);
            Modifier base = EmptyModifier.INSTANCE;
            // The panel is fixed at 300 wide, with padding of 8 and 10 from the defaults helper
            // applied first.
            Modifier panel = Modifiers.withWidth(Paddings.paddingWithDefaults(base, 0.0f, 0.0f, 8.0f, 10.0f, 3), 300.0f);
            int defaultMode = UiDimens.defaultMode;
            Modifier clipped = ClipModifiers.clipTo(panel, RoundedShapes.of(16.0f));
            ColorPalette colors = this.colors;
            // The order matters. The background at 35 percent alpha of colors.background and the
            // 1-wide border both sit on the panel clipped to the 16 rounded shape. The 12 and 8
            // inner padding comes last, so it insets the content rather than the border.
            Modifier decorated = Paddings.padding(Borders.border(Backgrounds.background(clipped, ColorValue.withAlpha(colors.background, 0.35f), BasicShapes.rectangle), 1.0f, colors.border, RoundedShapes.of(16.0f)), 12.0f, 8.0f);
            Alignment.Horizontal horizontalAlignment = Alignments.CENTER_HORIZONTALLY;
            // The column stacks title, summary, dial and buttons vertically and centers each one
            // horizontally.
            MeasurePolicy columnPolicy = Columns.columnMeasurePolicy(Arrangements.defaultVertical, horizontalAlignment, composer, 48);
            int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierTools.materialize(composer, decorated);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.set(setLocalMap, composer, columnLocalMap);
            CaseUtils.updateCompositeKeyHash(columnKeyHash, composer, setCompositeKeyHash, composer, updateKeyHash);
            NodeUpdater.set(setModifier, composer, columnModifier);
            long titleSize = UiDimens.titleTextSize;
            FontWeight weight = TextWeight.strong;
            TextLabel.show("\u041a\u0430\u043c\u0435\u0440\u0430 \u0430\u0432\u0430\u0442\u0430\u0440\u0430", null, colors.primaryText, titleSize, weight, 0L, null, 0L, 0, false, 0, null, null, composer, 199686, 0, 65490);
            Spacers.space(composer, Modifiers.withHeight(base, 2.0f));
            float rotationRadians = this.rotationRadians;
            // The int cast truncates toward zero: 0.5 rad is about 28.65 degrees and shows as 28,
            // and -0.5 shows as -28.
            int degrees = (int)Math.toDegrees(rotationRadians);
            Object[] verticalArgs = new Object[1];
            float verticalOffset = this.verticalOffset;
            verticalArgs[0] = verticalOffset;
            // String.format uses the default locale, so the decimal separator may be a comma; with
            // two decimals, 0.125 becomes 0.13.
            String verticalText = String.format("%.2f", Arrays.copyOf(verticalArgs, 1));
            Object[] distanceArgs = new Object[1];
            float distance = this.distance;
            distanceArgs[0] = distance;
            // One decimal place, so a distance of 2.34 prints as 2.3.
            String distanceText = String.format("%.1f", Arrays.copyOf(distanceArgs, 1));
            // Joins the whole degrees, the vertical text and the distance text with fixed labels
            // and unit suffixes into one line.
            String summary = CaseUtils.appendAndBuild(new StringBuilder("\u0412\u043e\u043a\u0440\u0443\u0433 ").append(degrees).append("\u00b0 \u00b7 \u0412\u0435\u0440\u0442\u0438\u043a\u0430\u043b\u044c ").append(verticalText).append(" \u043c \u00b7 \u0414\u0438\u0441\u0442\u0430\u043d\u0446\u0438\u044f "), distanceText, " \u043c");
            long bodySize = UiDimens.bodyTextSize;
            TextLabel.show(summary, null, colors.secondaryText, bodySize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65522);
            Spacers.space(composer, Modifiers.withHeight(base, 6.0f));
            Function1 onRotationChange = this.onRotationChange;
            Function0 onReset = this.onReset;
            // The dial receives the same captured values as the summary, so both show one
            // snapshot; edits flow back only through onRotationChange and onReset.
            ScreenComposablesKt.DirectionalDial(onRotationChange, onReset, rotationRadians, verticalOffset, distance, null, composer, 0);
            Spacers.space(composer, Modifiers.withHeight(base, 6.0f));
            // A top-aligned row with 6 spacing between its two buttons.
            MeasurePolicy rowPolicy = PairMemo.rememberSelection(new ShapeHolder(6.0f, new ShapeCorner((byte)0)), Alignments.TOP, composer, 6);
            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ModifierTools.materialize(composer, base);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocalMap, composer, rowLocalMap);
            CaseUtils.updateCompositeKeyHash(rowKeyHash, composer, setCompositeKeyHash, composer, updateKeyHash);
            NodeUpdater.set(setModifier, composer, rowModifier);
            // Both buttons are 124 by 46; the first calls onReset and the second calls onDone.
            AppIconComponents.drawButton("\u0421\u0431\u0440\u043e\u0441", false, onReset, null, 124.0f, 46.0f, composer, 221238, 8);
            AppIconComponents.drawButton("\u0413\u043e\u0442\u043e\u0432\u043e", false, this.onDone, null, 124.0f, 46.0f, composer, 221238, 8);
            // closes the row, the column and the box
            composer.endNode();
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
