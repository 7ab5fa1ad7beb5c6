/*
 * A composable body for a profile card. It takes a palette, a field shape, a close callback, a
 * gender flag with its selection callback, and a name state with its change callback. It emits a
 * bordered box that holds a centered column containing a title, a caption, a row of two gender
 * options, a label and text field for the name, a preview that follows the current name, and a
 * close button. Every layout node is opened, configured and closed in strict nesting order. Click
 * and edit handlers are kept in composer slots and rebuilt only when their inputs change.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.foundation.text.BasicTextFieldKt;

public final class ProfileSectionContent implements Function2 {

    public final ColorPalette palette;
    /**
     * The corner shape used to clip and outline the name field.
     */
    public final RoundedCornerShape spacing;
    public final Function0 onClose;
    /**
     * When true, the first option is shown as selected. The second option is selected exactly when
     * this is false.
     */
    public final boolean male;
    public final Function1 onGenderSelected;
    /**
     * Read twice per composition, once for the field's value and once for the preview text. The
     * field's edit handler is also keyed on this state.
     */
    public final MutableState nameState;
    public final Function1 onNameChanged;

    public ProfileSectionContent(
            ColorPalette palette,
            RoundedCornerShape spacing,
            Function0 onClose,
            boolean male,
            Function1 onGenderSelected,
            MutableState nameState,
            Function1 onNameChanged) {
        this.palette = palette;
        this.spacing = spacing;
        this.onClose = onClose;
        this.male = male;
        this.onGenderSelected = onGenderSelected;
        this.nameState = nameState;
        this.onNameChanged = onNameChanged;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int flags = (Integer) p2;
        // The low bits of flags control skipping. When (flags & 3) is 2 (for example flags = 2),
        // the first argument is false, so the composer may skip. flags & 1 is passed along as the
        // second argument.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            // The empty base modifier from which every modifier chain below starts.
            Modifier mod0 = BaseModifier.INSTANCE;
            Modifier padded = Paddings.all(mod0, 24.0F);
            int textFlags = TextSizes.FLAGS;
            // Padding comes before clip, background and border, so the 24 margin stays outside the
            // card. The clip and the border both use radius 26, so the outline follows the clipped
            // corners.
            Modifier clipped = Clips.clip(padded, Shapes.rounded(26.0F));
            ColorPalette palette = this.palette;
            long background = palette.background;
            Shape rectangle = ShapeDefaults.RECTANGLE;
            // The background is drawn as a rectangle, but because it sits after the clip, the
            // visible corners are still the rounded ones.
            Modifier card = Borders.border(Backgrounds.background(clipped, background, rectangle), 1.0F, palette.border,
                    Shapes.rounded(26.0F));

            // Card box
            MeasurePolicy boxPolicy = Boxes.boxPolicy(Alignments.topStart, false);
            // The key hash, locals and materialized modifier are read before the node is opened,
            // and are written into it right after it is created or reused.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier cardModifier = ModifierMaterializer.materialize(composer, card);
            UiNodes.COMPANION.getClass();
            Function0 factory = ChatTheme.NODE_FACTORY;
            // Every layout node in this method follows the same steps. Open a reusable node.
            // Create it from the factory while inserting, or reuse the existing one otherwise.
            // Then set the measure policy, locals, key hash, init and modifier. The matching
            // endNode must come after all of the node's children.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ChatTheme.SET_MEASURE_POLICY;
            Updaters.set(setMeasurePolicy, composer, boxPolicy);
            Function2 setLocals = ChatTheme.SET_LOCALS;
            Updaters.set(setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ChatTheme.SET_KEY_HASH;
            Updaters.setKeyHash(composer, keyHashValue, setKeyHash);
            Function1 onInit = ChatTheme.ON_INIT;
            Updaters.init(composer, onInit);
            Function2 setModifier = ChatTheme.SET_MODIFIER;
            Updaters.set(setModifier, composer, cardModifier);

            // Content column
            Modifier columnPadding = Paddings.symmetric(mod0, 28.0F, 18.0F);
            Alignment.Horizontal alignment = Alignments.CENTER_HORIZONTALLY;
            // The column stacks its children from the top and centers them horizontally, inside
            // the 28 and 18 symmetric padding.
            MeasurePolicy columnPolicy = Columns.columnPolicy(Arrangements.TOP, alignment, composer, 48);
            int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierMaterializer.materialize(composer, columnPadding);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setMeasurePolicy, composer, columnPolicy);
            Updaters.set(setLocals, composer, columnLocals);
            // CaseUtils.applyKeyHash receives the same key-hash setter and init callback that the
            // card passes to its separate setKeyHash and init calls.
            CaseUtils.applyKeyHash(columnKeyHash, composer, setKeyHash, composer, onInit);
            Updaters.set(setModifier, composer, columnModifier);
            long titleSize = TextSizes.TITLE;
            FontWeight titleWeight = FontWeight.Companion.getBold();
            // A bold title at TextSizes.TITLE in palette.text. The name field later reuses this
            // size for its text.
            Texts.text("\u041a\u0442\u043e \u0442\u0443\u0442 \u0433\u043b\u0430\u0432\u043d\u044b\u0439 (\u0412\u0430\u0448\u0435 \u0438\u043c\u044f)",
                    null, palette.text, titleSize, titleWeight, 0L, null, 0L, 0, false, 0, null, null, composer, 199686, 0,
                    65490);
            // A gap of 4 between the title and the caption.
            Spacers.spacer(composer, Sizes.height(mod0, 4.0F));
            long captionSize = TextSizes.CAPTION;
            Texts.text("\u0421\u043e\u0431\u0435\u0441\u0435\u0434\u043d\u0438\u043a\u0438 \u0431\u0443\u0434\u0443\u0442 \u043e\u0431\u0440\u0430\u0449\u0430\u0442\u044c\u0441\u044f \u043a \u0412\u0430\u043c \u043f\u043e \u0438\u043c\u0435\u043d\u0438",
                    null, palette.secondaryText, captionSize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3078,
                    0, 65522);
            // A gap of 12 before the gender row.
            Spacers.spacer(composer, Sizes.height(mod0, 12.0F));

            // Gender choice row
            MeasurePolicy rowPolicy = PairMemo.rememberSelection(
                    new SpacedArrangement(10.0F, new ArrangementAlignment((byte) 0)), Alignments.top,
                    composer, 6);
            // The row's policy is remembered with a spacing of 10 and top alignment.
            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ModifierMaterializer.materialize(composer, mod0);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setMeasurePolicy, composer, rowPolicy);
            Updaters.set(setLocals, composer, rowLocals);
            CaseUtils.applyKeyHash(rowKeyHash, composer, setKeyHash, composer, onInit);
            Updaters.set(setModifier, composer, rowModifier);
            Function1 onGenderSelected = this.onGenderSelected;
            // changed and rememberedValue each read composer slots in call order, so this sequence
            // must run the same way in every composition. The handler is rebuilt only when
            // onGenderSelected has changed or the slot still holds Markers.EMPTY.
            boolean genderChanged = composer.changed(onGenderSelected);
            Object maleHandler = composer.rememberedValue();
            Object empty = Markers.EMPTY;
            if (genderChanged || maleHandler == empty) {
                maleHandler = new GenderSelectHandler(onGenderSelected, (byte) 0);
                composer.updateRememberedValue(maleHandler);
            }
            Function0 maleClick = (Function0) maleHandler;
            boolean male = this.male;
            // Each option is 170 wide, so with the row spacing the total is 170 + 10 + 170 = 350.
            // That is the same width as the name label and the field below.
            AppIconComponents.option("\u041c\u0443\u0436\u0447\u0438\u043d\u0430", male, maleClick, null, 170.0F, 0.0F,
                    composer, 24582, 40);
            // Because this is the negation of male, exactly one of the two options appears
            // selected.
            boolean female = !male;
            // A second changed check is needed because each call uses its own slot. This handler
            // differs from the first only by the byte 1.
            boolean genderChangedAgain = composer.changed(onGenderSelected);
            Object femaleHandler = composer.rememberedValue();
            if (genderChangedAgain || femaleHandler == empty) {
                femaleHandler = new GenderSelectHandler(onGenderSelected, (byte) 1);
                composer.updateRememberedValue(femaleHandler);
            }
            AppIconComponents.option("\u0416\u0435\u043d\u0449\u0438\u043d\u0430", female, (Function0) femaleHandler, null,
                    170.0F, 0.0F, composer, 24582, 40);
            // Closes the row node opened for the gender options.
            composer.endNode();
            Spacers.spacer(composer, Sizes.height(mod0, 12.0F));

            // Name field
            long labelSize = TextSizes.LABEL;
            long labelColor = palette.text;
            // The label is 350 wide so that it lines up with the field below.
            Texts.text("\u0418\u043c\u044f", Sizes.width(mod0, 350.0F), labelColor, labelSize, null, 0L, null, 0L, 0,
                    false, 0, null, null, composer, 3126, 0, 65520);
            // The field is placed after a spacer of 6, is 350 wide and 52 high, and is clipped and
            // outlined with the spacing shape over fieldBackground and fieldBorder. It is then
            // padded by 14.
            Modifier fieldSize = Sizes.height(CaseUtils.spacerThenWidth(mod0, 6.0F, composer, mod0, 350.0F), 52.0F);
            RoundedCornerShape fieldShape = this.spacing;
            Modifier field = Paddings.symmetricDefault(Borders.border(Backgrounds.background(
                    Clips.clip(fieldSize, fieldShape), palette.fieldBackground, rectangle), 1.0F, palette.fieldBorder,
                    fieldShape), 14.0F, 0.0F, 2);
            MeasurePolicy fieldPolicy = Boxes.boxPolicy(uk3.i, false);
            int fieldKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap fieldLocals = composer.getCurrentCompositionLocalMap();
            Modifier fieldModifier = ModifierMaterializer.materialize(composer, field);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setMeasurePolicy, composer, fieldPolicy);
            Updaters.set(setLocals, composer, fieldLocals);
            CaseUtils.applyKeyHash(fieldKeyHash, composer, setKeyHash, composer, onInit);
            Updaters.set(setModifier, composer, fieldModifier);
            State nameState = this.nameState;
            // The field shows the state's current value. Edits go to the remembered BoundCallback.
            String value = (String) nameState.getValue();
            long fieldTextColor = palette.text;
            // The field's text uses palette.text at the title size, the same as the title above.
            TextStyle fieldStyle = TextStyles.create(fieldTextColor, titleSize, null, 0L, null, 0, 0L, 16777212);
            Brush cursorBrush = ColorValue.solid(palette.text);
            Modifier fillWidth = Sizes.fillWidth(mod0, 1.0F);
            boolean nameChanged = composer.changed(nameState);
            Function1 onNameChanged = this.onNameChanged;
            // The non-short-circuit | makes both changed calls run every time, which keeps the
            // slot order stable even when nameState has already changed.
            boolean changed = nameChanged | composer.changed(onNameChanged);
            Object nameHandler = composer.rememberedValue();
            if (changed || nameHandler == empty) {
                // The callback is built from both onNameChanged and nameState, so a change to
                // either one rebuilds it.
                nameHandler = new BoundCallback(onNameChanged, nameState, (byte) 24);
                composer.updateRememberedValue(nameHandler);
            }
            BasicTextFieldKt.BasicTextField(value, (Function1) nameHandler, fillWidth, false, false, fieldStyle, null, null, true, 0, 0,
                    null, null, null, cursorBrush, null, composer, 100663680, 0, 48856);
            // Closes the field box node.
            composer.endNode();
            // After this gap of 6, the preview shows a fixed message when Strings.isBlank reports
            // the name as blank. Otherwise it shows the name wrapped between a fixed prefix and
            // suffix by CaseUtils.concat.
            Spacers.spacer(composer, Sizes.height(mod0, 6.0F));

            // Greeting preview
            Texts.text(Strings.isBlank((String) nameState.getValue())
                    ? "\u0418\u043c\u044f \u043d\u0435 \u0437\u0430\u0434\u0430\u043d\u043e \u2014 \u043f\u0440\u0438\u0432\u0435\u0442\u0441\u0442\u0432\u0438\u0435 \u0431\u0443\u0434\u0435\u0442 \u0431\u0435\u0437 \u0438\u043c\u0435\u043d\u0438"
                    : CaseUtils.concat("\u041f\u0440\u0438\u0432\u0435\u0442\u0441\u0442\u0432\u0438\u0435: \u00ab\u2026, ",
                    (String) nameState.getValue(), "\u00bb"), null, palette.secondaryText, captionSize, null, 0L, null,
                    0L, 0, false, 0, null, null, composer, 3072, 0, 65522);
            // The close button sits 14 below the preview, is 180 wide, and invokes onClose.
            Modifier closeModifier = CaseUtils.spacerThenWidth(mod0, 14.0F, composer, mod0, 180.0F);
            AppIconComponents.button("\u0417\u0430\u043a\u0440\u044b\u0442\u044c", this.onClose, closeModifier, composer,
                    390);
            // These two endNode calls close the column and then the card box, in reverse of the
            // order they were opened.
            composer.endNode();
            composer.endNode();
        } else {
            // When the composer skips, the content emitted previously is kept as it is.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
