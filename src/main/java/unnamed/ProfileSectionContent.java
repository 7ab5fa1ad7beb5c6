package unnamed;

import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function2;

/**
 * p1 is the composer and p2 the change flags. The nesting is card box, then column, then gender
 * row and name field box.
 */
public final class ProfileSectionContent implements Function2 {

    public final ColorPalette palette;
    public final RoundedShape spacing;
    public final Callback onClose;
    public final boolean male;
    public final Function onGenderSelected;
    public final MutableState nameState;
    public final Function onNameChanged;

    public ProfileSectionContent(
            ColorPalette palette,
            RoundedShape spacing,
            Callback onClose,
            boolean male,
            Function onGenderSelected,
            MutableState nameState,
            Function onNameChanged) {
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
        // Both arguments come from the low two bits of flags. When execution is declined, the
        // group is skipped to its end.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            BaseModifier mod0 = BaseModifier.INSTANCE;
            Modifier2 padded = Paddings.all(mod0, 24.0F);
            int textFlags = TextSizes.FLAGS;
            // The clip and the border both use radius 26, so the border follows the clipped
            // corners.
            Modifier2 clipped = Clips.clip(padded, Shapes.rounded(26.0F));
            ColorPalette palette = this.palette;
            long background = palette.background;
            BasicShape rectangle = ShapeDefaults.RECTANGLE;
            Modifier2 card = Borders.border(Backgrounds.background(clipped, background, rectangle), 1.0F, palette.border,
                    Shapes.rounded(26.0F));

            // Card box
            MeasurePolicy boxPolicy = Boxes.boxPolicy(MiscPolicies.topStart, false);
            // The key hash, locals and materialized modifier are read before the node is started,
            // then applied to it.
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap locals = composer.currentLocals();
            Modifier2 cardModifier = ModifierMaterializer.materialize(composer, card);
            UiNodes.COMPANION.getClass();
            NodeFactory factory = ChatTheme.NODE_FACTORY;
            // A node is created while inserting and reused otherwise. The setters below then
            // update it.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ChatTheme.SET_MEASURE_POLICY;
            // Setter order is measure policy, locals, key hash with init, then modifier. Each
            // child node repeats it.
            Updaters.set(setMeasurePolicy, composer, boxPolicy);
            NodeSetter setLocals = ChatTheme.SET_LOCALS;
            Updaters.set(setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = ChatTheme.SET_KEY_HASH;
            Updaters.setKeyHash(composer, keyHashValue, setKeyHash);
            NodeInitializer onInit = ChatTheme.ON_INIT;
            Updaters.init(composer, onInit);
            NodeSetter setModifier = ChatTheme.SET_MODIFIER;
            Updaters.set(setModifier, composer, cardModifier);

            // Content column
            Modifier2 columnPadding = Paddings.symmetric(mod0, 28.0F, 18.0F);
            CrossAlignment alignment = MiscPolicies.centerVertical;
            ColumnMeasurePolicy columnPolicy = Columns.columnPolicy(Arrangements.TOP, alignment, composer, 48);
            int columnKeyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap columnLocals = composer.currentLocals();
            Modifier2 columnModifier = ModifierMaterializer.materialize(composer, columnPadding);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setMeasurePolicy, composer, columnPolicy);
            Updaters.set(setLocals, composer, columnLocals);
            // applyKeyHash combines the key-hash setter and the init step used by the card.
            CaseUtils.applyKeyHash(columnKeyHash, composer, setKeyHash, composer, onInit);
            Updaters.set(setModifier, composer, columnModifier);
            long titleSize = TextSizes.TITLE;
            FontWeight titleWeight = FontWeight.BOLD;
            Texts.text("\u041a\u0442\u043e \u0442\u0443\u0442 \u0433\u043b\u0430\u0432\u043d\u044b\u0439 (\u0412\u0430\u0448\u0435 \u0438\u043c\u044f)",
                    null, palette.text, titleSize, titleWeight, 0L, null, 0L, 0, false, 0, null, null, composer, 199686, 0,
                    65490);
            Spacers.spacer(composer, Sizes.height(mod0, 4.0F));
            long captionSize = TextSizes.CAPTION;
            Texts.text("\u0421\u043e\u0431\u0435\u0441\u0435\u0434\u043d\u0438\u043a\u0438 \u0431\u0443\u0434\u0443\u0442 \u043e\u0431\u0440\u0430\u0449\u0430\u0442\u044c\u0441\u044f \u043a \u0412\u0430\u043c \u043f\u043e \u0438\u043c\u0435\u043d\u0438",
                    null, palette.secondaryText, captionSize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3078,
                    0, 65522);
            Spacers.spacer(composer, Sizes.height(mod0, 12.0F));

            // Gender choice row
            RowMeasurePolicy rowPolicy = PairMemo.rememberSelection(
                    new SpacedArrangement(10.0F, new ArrangementAlignment((byte) 0)), MiscPolicies.startHorizontal,
                    composer, 6);
            int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap rowLocals = composer.currentLocals();
            Modifier2 rowModifier = ModifierMaterializer.materialize(composer, mod0);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setMeasurePolicy, composer, rowPolicy);
            Updaters.set(setLocals, composer, rowLocals);
            CaseUtils.applyKeyHash(rowKeyHash, composer, setKeyHash, composer, onInit);
            Updaters.set(setModifier, composer, rowModifier);
            Function onGenderSelected = this.onGenderSelected;
            // The handler is rebuilt only when onGenderSelected changes or no value is stored yet.
            // Otherwise the remembered instance is reused.
            boolean genderChanged = composer.changed(onGenderSelected);
            Object maleHandler = composer.rememberedValue();
            EmptyMarker empty = Markers.EMPTY;
            if (genderChanged || maleHandler == empty) {
                // Byte 0 marks the male handler and byte 1 the female handler.
                maleHandler = new GenderSelectHandler(onGenderSelected, (byte) 0);
                composer.updateRememberedValue(maleHandler);
            }
            Callback maleClick = (Callback) maleHandler;
            boolean male = this.male;
            AppIconComponents.option("\u041c\u0443\u0436\u0447\u0438\u043d\u0430", male, maleClick, null, 170.0F, 0.0F,
                    composer, 24582, 40);
            // female is the negation of male, so exactly one option is selected.
            boolean female = !male;
            // Each remembered value occupies its own slot in call order. The sequence of changed
            // and rememberedValue calls must stay the same across compositions.
            boolean genderChangedAgain = composer.changed(onGenderSelected);
            Object femaleHandler = composer.rememberedValue();
            if (genderChangedAgain || femaleHandler == empty) {
                femaleHandler = new GenderSelectHandler(onGenderSelected, (byte) 1);
                composer.updateRememberedValue(femaleHandler);
            }
            AppIconComponents.option("\u0416\u0435\u043d\u0449\u0438\u043d\u0430", female, (Callback) femaleHandler, null,
                    170.0F, 0.0F, composer, 24582, 40);
            // Closes the row. The endGroup calls must mirror the startReusableNode nesting.
            composer.endGroup(true);
            Spacers.spacer(composer, Sizes.height(mod0, 12.0F));

            // Name field
            long labelSize = TextSizes.LABEL;
            long labelColor = palette.text;
            // The label width of 350 matches the field below, so their edges line up.
            Texts.text("\u0418\u043c\u044f", Sizes.width(mod0, 350.0F), labelColor, labelSize, null, 0L, null, 0L, 0,
                    false, 0, null, null, composer, 3126, 0, 65520);
            Modifier2 fieldSize = Sizes.height(CaseUtils.spacerThenWidth(mod0, 6.0F, composer, mod0, 350.0F), 52.0F);
            // The field's clip and border share the RoundedShape passed in as spacing.
            RoundedShape fieldShape = this.spacing;
            Modifier2 field = Paddings.symmetricDefault(Borders.border(Backgrounds.background(
                    Clips.clip(fieldSize, fieldShape), palette.fieldBackground, rectangle), 1.0F, palette.fieldBorder,
                    fieldShape), 14.0F, 0.0F, 2);
            MeasurePolicy fieldPolicy = Boxes.boxPolicy(MiscPolicies.centerStart, false);
            int fieldKeyHash = Long.hashCode(composer.compositeKeyHash);
            LocalMap fieldLocals = composer.currentLocals();
            Modifier2 fieldModifier = ModifierMaterializer.materialize(composer, field);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(setMeasurePolicy, composer, fieldPolicy);
            Updaters.set(setLocals, composer, fieldLocals);
            CaseUtils.applyKeyHash(fieldKeyHash, composer, setKeyHash, composer, onInit);
            Updaters.set(setModifier, composer, fieldModifier);
            ReadableState nameState = this.nameState;
            // Reading nameState during composition recomposes this content when the name changes.
            String value = (String) nameState.getValue();
            long fieldTextColor = palette.text;
            // The field text reuses the title size.
            TextStyle fieldStyle = new TextStyle(fieldTextColor, titleSize, null, 0L, null, 0, 0L, 16777212);
            ColorBrush cursorBrush = new ColorBrush(palette.text);
            Modifier2 fillWidth = Sizes.fillWidth(mod0, 1.0F);
            boolean nameChanged = composer.changed(nameState);
            Function onNameChanged = this.onNameChanged;
            // The non-short-circuit | calls changed for both values on every pass. With || the
            // second call would be skipped and the slot order would shift.
            boolean changed = nameChanged | composer.changed(onNameChanged);
            Object nameHandler = composer.rememberedValue();
            if (changed || nameHandler == empty) {
                // The handler binds both onNameChanged and nameState, so a change to either
                // rebuilds it.
                nameHandler = new BoundCallback(onNameChanged, nameState, (byte) 24);
                composer.updateRememberedValue(nameHandler);
            }
            StatusTextKt.ProgressText(value, (Function) nameHandler, fillWidth, false, fieldStyle, null, null, true, 0, 0,
                    null, null, cursorBrush, null, composer, 100663680, 0, 48856);
            // Closes the name field box.
            composer.endGroup(true);
            // The preview below reads nameState again. A blank name shows one fixed text, and
            // otherwise the name sits between a fixed prefix and suffix.
            Spacers.spacer(composer, Sizes.height(mod0, 6.0F));

            // Greeting preview
            Texts.text(Strings.isBlank((String) nameState.getValue())
                    ? "\u0418\u043c\u044f \u043d\u0435 \u0437\u0430\u0434\u0430\u043d\u043e \u2014 \u043f\u0440\u0438\u0432\u0435\u0442\u0441\u0442\u0432\u0438\u0435 \u0431\u0443\u0434\u0435\u0442 \u0431\u0435\u0437 \u0438\u043c\u0435\u043d\u0438"
                    : CaseUtils.concat("\u041f\u0440\u0438\u0432\u0435\u0442\u0441\u0442\u0432\u0438\u0435: \u00ab\u2026, ",
                    (String) nameState.getValue(), "\u00bb"), null, palette.secondaryText, captionSize, null, 0L, null,
                    0L, 0, false, 0, null, null, composer, 3072, 0, 65522);
            Modifier2 closeModifier = CaseUtils.spacerThenWidth(mod0, 14.0F, composer, mod0, 180.0F);
            AppIconComponents.button("\u0417\u0430\u043a\u0440\u044b\u0442\u044c", this.onClose, closeModifier, composer,
                    390);
            // These two calls close the column and then the card box, in that order.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
