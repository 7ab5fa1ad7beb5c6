/*
 * Composable body of an animated surface. The composer calls invoke with a Composer and changed
 * flags. It animates a z-index from a boolean state and tints the color for the ambient elevation.
 * It then chains shape drawers, a layout step, a background drawer and a graphics layer into one
 * modifier, caching each piece in a remember slot keyed on its inputs. Finally it emits an outer
 * box node carrying that modifier and an inner box node in which the captured content lambda runs.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.layout.BoxMeasurePolicy;
import androidx.compose.ui.Modifier;

public final class AnimatedSurface extends Listener implements Function2 {
    public final long $color;
    public final Modifier $modifier;
    public final SurfaceShape $shape;
    public final float $borderWidth;
    public final BrushSpec $brush;
    public final OutlineSpec $borderBrush;
    public final BorderShape $borderShape;
    public final float $elevation;
    public final MutableState $zIndexState;
    public final ComposableLambdaImpl $content;
    /**
     * Changed-flag bits from the caller; only bits 4 to 6 of it reach the content lambda, through
     * the flag arithmetic near the end of invoke.
     */
    public final int $$dirty;

    public AnimatedSurface(long color, int flags, Modifier modifier, SurfaceShape shape, float borderWidth, BrushSpec brush, OutlineSpec borderBrush, BorderShape borderShape, float elevation, MutableState zIndexState, ComposableLambdaImpl content, int dirty) {
        super(2);
        this.$color = color;
        this.$modifier = modifier;
        this.$shape = shape;
        this.$borderWidth = borderWidth;
        this.$brush = brush;
        this.$borderBrush = borderBrush;
        this.$borderShape = borderShape;
        this.$elevation = elevation;
        this.$zIndexState = zIndexState;
        this.$content = content;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int intValue = ((Number) arg2).intValue();
        Integer zero = 0;
        // When the flags masked with 11 (binary 1011) equal 2 and the composer is skipping, no
        // input changed, so the whole group is skipped and every remembered modifier piece is
        // kept.
        if ((intValue & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Targets 0.5 while the state holds true and 0 otherwise; the resulting State object
            // is handed to the layout step below.
            State zIndex = FloatAnimations.animateAsState(((Boolean) this.$zIndexState.getValue()).booleanValue() ? 0.5F : 0F, null, "zIndex", composer, 3072, 22);
            // The ambient elevation read from SurfaceColors.LOCAL_ELEVATION tints the base color,
            // and that tinted value later keys the background drawer.
            float elevation = DpValue.unbox(composer.consume(SurfaceColors.LOCAL_ELEVATION));
            long color = SurfaceColors.atElevation(this.$color, elevation, composer);
            float width = this.$borderWidth;
            Float widthKey = width;
            // Remember pattern used throughout: open a group, call changed() on each key, and
            // build and store a new value only when a key changed or the slot still holds
            // Markers.EMPTY, as on first composition.
            composer.startReplaceableGroup(1157296644);
            boolean changed = composer.changed(widthKey);
            Object remembered = composer.rememberedValue();
            Object empty = Markers.EMPTY;
            if (changed || remembered == empty) {
                remembered = new WidthShapeDrawer(width);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceGroup();
            ShapeDrawer border = (ShapeDrawer) remembered;
            Modifier modifier = this.$modifier;
            SurfaceShape shape = this.$shape;
            Modifier borderModifier = ModifierDrawing.drawWithShape(modifier, shape, border);
            // The keys are the brush color, the outline and three zero offsets; the zeros are
            // constant, so in practice the drawer is rebuilt only when the brush color or the
            // outline changes.
            Object[] keys = new Object[5];
            long brushColor = SurfaceColors.atElevation(this.$brush.color, 0.0F, composer);
            composer.startReplaceableGroup(-675085083);
            keys[0] = ColorValue.box(brushColor);
            Object firstOffset = DpValue.box(0.0F);
            Object secondOffset = DpValue.box(0.0F);
            Object thirdOffset = DpValue.box(0.0F);
            OutlineSpec outline = this.$borderBrush;
            keys[1] = outline;
            keys[2] = firstOffset;
            keys[3] = secondOffset;
            keys[4] = thirdOffset;
            composer.startReplaceableGroup(-568225417);
            boolean changed2 = false;
            // Uses |= rather than || so that changed() runs for every key; each call reads its own
            // slot, and skipping one would shift the slots read after it.
            for (int i2 = 0; i2 < 5; i2++) {
                changed2 |= composer.changed(keys[i2]);
            }
            Object remembered2 = composer.rememberedValue();
            if (changed2 || remembered2 == empty) {
                remembered2 = new BrushShapeDrawer(brushColor, outline);
                composer.updateRememberedValue(remembered2);
            }
            composer.endReplaceGroup();
            BrushShapeDrawer brushFactory = (BrushShapeDrawer) remembered2;
            // Closes the group opened before the keys were built; every start must be paired with
            // an end, or the slot table falls out of step.
            composer.endReplaceGroup();
            Modifier brushModifier = ModifierDrawing.drawWithShape(borderModifier, shape, brushFactory);
            composer.startReplaceableGroup(1157296644);
            boolean changed3 = composer.changed(zIndex);
            Object remembered3 = composer.rememberedValue();
            if (changed3 || remembered3 == empty) {
                // Keyed on the State object itself, not its current value, so the layout function
                // is rebuilt only when a different State object arrives.
                remembered3 = new ModifierLambda(zIndex, (byte) 1);
                composer.updateRememberedValue(remembered3);
            }
            composer.endReplaceGroup();
            Modifier zIndexModifier = LayoutModifiers.layout(brushModifier, (TripleFunction) remembered3);
            composer.startReplaceableGroup(-1022034730);
            BorderShape noBorder = BorderShape.NONE;
            BorderShape borderShape = this.$borderShape;
            // A border shape equal to BorderShape.NONE adds nothing. The enclosing group wraps
            // both branches, so switching between them only replaces the contents of that group.
            boolean isNoBorder = ObjectUtils.areEqual(borderShape, noBorder);
            Modifier emptyModifier = EmptyModifier.INSTANCE;
            Modifier borderShapeModifier;
            if (!isNoBorder) {
                composer.startReplaceableGroup(-492369756);
                boolean changedShape = composer.changed(borderShape);
                Object remembered4 = composer.rememberedValue();
                // borderShape is the key here: the drawer is rebuilt whenever borderShape
                // changes.
                if (changedShape || remembered4 == empty) {
                    remembered4 = new StyleShapeDrawer(borderShape);
                    composer.updateRememberedValue(remembered4);
                }
                composer.endReplaceGroup();
                borderShapeModifier = ModifierDrawing.drawWithShape(emptyModifier, shape, (ShapeDrawer) remembered4);
            } else {
                borderShapeModifier = emptyModifier;
            }
            composer.endReplaceGroup();
            Modifier combinedModifier = zIndexModifier.then(borderShapeModifier);
            Object colorKey = ColorValue.box(color);
            composer.startReplaceableGroup(511388516);
            // A single | again, so both changed() calls always run; the background drawer is
            // rebuilt when the outline or the elevation-tinted color changes.
            boolean changed4 = composer.changed(outline) | composer.changed(colorKey);
            Object remembered5 = composer.rememberedValue();
            if (changed4 || remembered5 == empty) {
                remembered5 = new OutlineBackgroundDrawer(outline, color, (byte) 1);
                composer.updateRememberedValue(remembered5);
            }
            composer.endReplaceGroup();
            Modifier backgroundModifier = DrawModifiers.drawBehind(combinedModifier, (Function1) remembered5);
            float surfaceElevation = this.$elevation;
            Float elevationKey = surfaceElevation;
            composer.startReplaceableGroup(511388516);
            boolean changed5 = composer.changed(elevationKey) | composer.changed(outline);
            Object remembered6 = composer.rememberedValue();
            if (changed5 || remembered6 == empty) {
                remembered6 = new ElevationLayerBlock(surfaceElevation, outline);
                composer.updateRememberedValue(remembered6);
            }
            composer.endReplaceGroup();
            Modifier layerModifier = LayerModifiers.graphicsLayer(backgroundModifier, (Function1) remembered6);
            composer.startReplaceableGroup(733328855);
            // The outer box remembers its measure policy with the flag true, while the inner box
            // below uses false.
            BoxMeasurePolicy maxWrapMeasureBlocks = BoxLayouts.rememberMeasurePolicy(true, composer, 48);
            composer.startReplaceableGroup(-1323940314);
            CompositionLocalMap density = composer.getCurrentCompositionLocalMap();
            ComposeNodes.COMPANION.getClass();
            Function0 nodeFactory = ChatTheme.CONSTRUCTOR;
            ModifierLambda fn = new ModifierLambda(layerModifier, (byte) 0);
            ComposableLambdaImpl backgroundWrapContent = new ComposableLambdaImpl(-511438721, true, fn);
            // When the composer is inserting, a new node comes from the factory; on recomposition
            // the existing node is reused. Either way, its measure policy and composition locals
            // are set next.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ChatTheme.SET_MEASURE_POLICY;
            NodeUpdater.set(setMeasurePolicy, composer, maxWrapMeasureBlocks);
            Function2 setLocals = ChatTheme.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, density);
            // Passes the node update scope to a composable wrapper built around layerModifier; the
            // inner box does the same with contentModifier.
            backgroundWrapContent.invoke(NodeUpdateScope.of(composer), composer, zero);
            composer.startReplaceableGroup(2058660585);
            Boolean trueKey = Boolean.TRUE;
            composer.startReplaceableGroup(1157296644);
            boolean changed6 = composer.changed(trueKey);
            Object remembered7 = composer.rememberedValue();
            // The only key is the constant TRUE, so this layer block is built once on first
            // composition and reused after that.
            if (changed6 || remembered7 == empty) {
                remembered7 = new LayerBlock(1, (byte) 16);
                composer.updateRememberedValue(remembered7);
            }
            composer.endReplaceGroup();
            Modifier contentModifier = LayerModifiers.graphicsLayer(emptyModifier, (Function1) remembered7);
            int shiftedDirty = this.$$dirty << 6 & 0x1c00;
            composer.startReplaceableGroup(733328855);
            BoxMeasurePolicy measureBlocks2 = BoxLayouts.rememberMeasurePolicy(false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            CompositionLocalMap density2 = composer.getCurrentCompositionLocalMap();
            ModifierLambda fn4 = new ModifierLambda(contentModifier, (byte) 0);
            ComposableLambdaImpl contentWrapContent = new ComposableLambdaImpl(-511438721, true, fn4);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, measureBlocks2);
            NodeUpdater.set(setLocals, composer, density2);
            contentWrapContent.invoke(NodeUpdateScope.of(composer), composer, zero);
            composer.startReplaceableGroup(2058660585);
            // Together with the shift above, this equals (dirty & 0x70) | 6. For dirty 0x30: 0x30
            // << 6 & 0x1c00 is 0xC00, shifting back and masking gives 0x30, and OR 6 gives 0x36.
            Integer contentFlags = shiftedDirty >> 6 & 0x70 | 6;
            this.$content.invoke(BoxContentScope.INSTANCE, composer, contentFlags);
            // Closes in reverse order of opening: the inner group, the inner node, the inner box's
            // two groups, the outer group, the outer node, then the outer box's two groups.
            composer.endReplaceGroup();
            composer.endNode();
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            composer.endNode();
            composer.endReplaceGroup();
            composer.endReplaceGroup();
        }
        return UnitValue.INSTANCE;
    }
}
