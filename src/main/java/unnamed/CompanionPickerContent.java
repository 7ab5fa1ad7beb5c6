/*
 * Implements a two-mode Compose content lambda, where the mode is picked by `kind`, which the
 * constructor sets. Kind 0 forwards its stored arguments to `CompanionCard.show`. Kind 1 draws a
 * picker dialog: a rounded, bordered box holds a column with a title, a subtitle and a row. The
 * row has one column per persona (labeled tile plus settings button), followed by a "none" option
 * and a close button. Each constructor fills the same fields with different types, so `invoke`
 * must cast each field back according to `kind`.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.material3.Typography;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function2;
import java.util.Iterator;
import java.util.Map;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.foundation.layout.Arrangement;

public final class CompanionPickerContent implements Function2
{
    // 0: delegates to CompanionCard, 1: renders the companion picker dialog
    public final byte kind;
    /**
     * Each field is a shared slot whose type depends on `kind`. For example, this holds a
     * `Modifier` for kind 0 but a `ColorPalette` for kind 1.
     */
    public final Object modifier;
    public final Object cacheTrimmer;
    public final Object size;
    public final Object shape;
    public final boolean noneSelected;
    public final Object brush;
    public final Object insets;
    public final Object extra;
    /**
     * Kind 0 passes this to `CompanionCard.show`, and kind 1 passes it to every persona tile as
     * its click handler.
     */
    public final Function1 function;
    /**
     * Kind 0 feeds this to the first changed-flags argument. For kind 1, the value 1 makes persona
     * icons and images come from fixed drawables instead of the persona's own fields.
     */
    public final int variant;
    /**
     * Kind 0 feeds this to the second changed-flags argument, while kind 1 compares it with each
     * persona's icon to find the selected tile.
     */
    public final int selectedIconRes;

    /**
     * Builds the kind-0 instance, storing the typography in `extra`.
     */
    public CompanionPickerContent(
            final Modifier modifier,
            final Object cacheTrimmer,
            final Size size,
            final Shape shape,
            final boolean noneSelected,
            final Brush brush,
            final Object insets,
            final Typography typography,
            final Function1 function,
            final int variant,
            final int selectedIconRes
    ) {
        kind = 0;
        this.modifier = modifier;
        this.cacheTrimmer = cacheTrimmer;
        this.size = size;
        this.shape = shape;
        this.noneSelected = noneSelected;
        this.brush = brush;
        this.insets = insets;
        extra = typography;
        this.function = function;
        this.variant = variant;
        this.selectedIconRes = selectedIconRes;
    }

    /**
     * Builds the kind-1 instance. Colors go into `modifier`, `onClose` into `cacheTrimmer`,
     * `title` into `size` and `onRemove` into `shape`. The focus requester goes into `brush`,
     * `labels` into `insets` and `onPersonaSettings` into `extra`, and the casts in `invoke` rely
     * on exactly this mapping.
     */
    public CompanionPickerContent(
            final ColorPalette colors,
            final Function0 onClose,
            final String title,
            final boolean noneSelected,
            final Function0 onRemove,
            final FocusRequester spec,
            final int variant,
            final int selectedIconRes,
            final Map<String, String> labels,
            final Function1 onPersonaClick,
            final Function1 onPersonaSettings
    ) {
        kind = 1;
        modifier = colors;
        cacheTrimmer = onClose;
        size = title;
        this.noneSelected = noneSelected;
        shape = onRemove;
        brush = spec;
        this.variant = variant;
        this.selectedIconRes = selectedIconRes;
        this.insets = labels;
        function = onPersonaClick;
        extra = onPersonaSettings;
    }

    @Override
    public final Object invoke(final Object param1, final Object param2) {
        byte kind = this.kind;
        final Unit instance = Unit.INSTANCE;
        final Object extra = this.extra;
        final Object insets = this.insets;
        final int selectedIconRes = this.selectedIconRes;
        final int variant = this.variant;
        final Object brush = this.brush;
        final Object shape = this.shape;
        final Object size = this.size;
        final Object cacheTrimmer = this.cacheTrimmer;
        final Object modifier = this.modifier;
        switch (kind) {
            case 0: {
                final Modifier modifier2 = (Modifier)modifier;
                final Object cacheTrimmer2 = cacheTrimmer;
                final Size size2 = (Size)size;
                final Shape shape2 = (Shape)shape;
                final boolean noneSelected = this.noneSelected;
                final Brush brush2 = (Brush)brush;
                final Object insets2 = insets;
                final Typography typography = (Typography)extra;
                final Composer composer = (Composer)param1;
                ((Integer)param2).getClass();
                // Sets the low bit of `variant` before turning it into changed flags, so the
                // forwarded call gets flags derived from the stored ints, not from `param2`.
                CompanionCard.show(modifier2, cacheTrimmer2, size2, shape2, noneSelected, brush2, insets2, typography, function, composer, ChangedFlags.updateChangedFlags(variant | 0x1), ChangedFlags.updateChangedFlags(selectedIconRes));
                return instance;
            }
            default: {
                final ColorPalette colorPalette = (ColorPalette)modifier;
                final Function0 callback = (Function0)cacheTrimmer;
                final String title = (String)size;
                final Function0 callback2 = (Function0)shape;
                final FocusRequester layoutSpec = (FocusRequester)brush;
                final Map<String, String> map = (Map<String, String>)insets;
                // This local `function` is the persona-settings callback from `extra`, and it
                // shadows the field `function`, which is the tile click handler used at the tile
                // call.
                final Function1 function = (Function1)extra;
                final Composer composer2 = (Composer)param1;
                final int flags = (int)param2;
                final Alignment.Horizontal alignment = Alignments.CENTER_HORIZONTALLY;
                // Runs the body unless the low two flag bits equal 2 and the composer permits
                // skipping. For example, flags = 2 may skip, while flags = 0 or 3 always draw.
                // When it skips, the code jumps to `skipToGroupEnd` below.
                if (composer2.shouldExecute((flags & 0x3) != 0x2, flags & 0x1)) {
                    final Modifier modifier3 = Modifier.Companion;
                    final Modifier sized = PaddingModifiers.padding(modifier3, 28.0f);
                    final int paletteIndex = Palette.index;
                    // Builds the outer box: 28 padding, then a clip, the card-color background and
                    // a 1-wide border in the border color, both using the 26 value. Clipping comes
                    // before the background so the fill follows the clipped shape.
                    Modifier background = BorderModifiers.border(BackgroundModifiers.background(ClipKt.clip(sized, Dp.dp(26.0f)), colorPalette.cardColor, ShapeDefaults.rectangle), 1.0f, colorPalette.borderColor, Dp.dp(26.0f));
                    final MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(Alignments.boxAlignment, false);
                    final int hashCode = Long.hashCode(composer2.getCompositeKeyHashCode());
                    final CompositionLocalMap compositionLocalMap = composer2.getCurrentCompositionLocalMap();
                    final Modifier modifier4 = ComposedModifiers.materialize(composer2, background);
                    final ComposeUiNode.Companion theme = ChatThemeHolder.theme;
                    theme.getClass();
                    final Function0 setter = ChatTheme.setter;
                    // Standard layout-node emission: a new node is created while inserting,
                    // otherwise the existing one is reused. The updaters then store the measure
                    // policy, composition locals, key hash and modifier. This dialog opens four
                    // node levels (box, column, row, per-persona column), and each needs its
                    // matching `endNode`.
                    composer2.startNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(setter);
                    }
                    else {
                        composer2.useNode();
                    }
                    Updater.set(ChatTheme.measureKey, composer2, boxPolicy);
                    Updater.set(ChatTheme.localMapKey, composer2, compositionLocalMap);
                    Updater.setInt(composer2, hashCode, ChatTheme.keyKey);
                    Updater.setFunction(composer2, ChatTheme.applierKey);
                    Updater.set(ChatTheme.modifierKey, composer2, modifier4);
                    // Inner column padded by 36 and 30, with top arrangement and centered
                    // children.
                    final Modifier sizeIn = PaddingModifiers.padding(modifier3, 36.0f, 30.0f);
                    final Arrangement.Vertical surface = Arrangement.INSTANCE.getTop();
                    final MeasurePolicy create = ColumnLayout.columnMeasurePolicy(surface, alignment, composer2, 48);
                    final int hashCode2 = Long.hashCode(composer2.getCompositeKeyHashCode());
                    final CompositionLocalMap compositionLocalMap2 = composer2.getCurrentCompositionLocalMap();
                    final Modifier modifier5 = ComposedModifiers.materialize(composer2, sizeIn);
                    composer2.startNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(setter);
                    }
                    else {
                        composer2.useNode();
                    }
                    Updater.set(ChatTheme.measureKey, composer2, create);
                    Updater.set(ChatTheme.localMapKey, composer2, compositionLocalMap2);
                    CaseUtils.setKeyHashAndInit(hashCode2, composer2, ChatTheme.keyKey, composer2, ChatTheme.applierKey);
                    Updater.set(ChatTheme.modifierKey, composer2, modifier5);
                    final long primaryTone = Palette.primary;
                    final FontWeight bold = FontWeight.Companion.getBold();
                    // Title line in bold with the palette's title color.
                    TextComponents.text("Выберите собеседника", null, colorPalette.titleColor, primaryTone, bold, 0L, null, 0L, 0, false, 0, null, null, composer2, 199686, 0, 65490);
                    SpacerKt.Spacer(composer2, Sizes.height(modifier3, 6.0f));
                    final long secondaryTone = Palette.secondary;
                    // Subtitle line in the palette's subtitle color, separated from the title by a
                    // 6-high spacer.
                    TextComponents.text("Юлька, Жорик, Друзья или своё фото с диска", null, colorPalette.subtitleColor, secondaryTone, null, 0L, null, 0L, 0, false, 0, null, null, composer2, 3078, 0, 65522);
                    SpacerKt.Spacer(composer2, Sizes.height(modifier3, 26.0f));
                    final Stroke inset = new Stroke(24.0f, new Corner((byte)0));
                    // Opens the row that holds one column per persona, followed by the "none"
                    // option.
                    final MeasurePolicy rememberSelection = PairMemo.rememberSelection(inset, Alignments.rowAlignment, composer2, 54);
                    final int hashCode3 = Long.hashCode(composer2.getCompositeKeyHashCode());
                    final CompositionLocalMap compositionLocalMap3 = composer2.getCurrentCompositionLocalMap();
                    final Modifier modifier6 = ComposedModifiers.materialize(composer2, modifier3);
                    composer2.startNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(setter);
                    }
                    else {
                        composer2.useNode();
                    }
                    Updater.set(ChatTheme.measureKey, composer2, rememberSelection);
                    Updater.set(ChatTheme.localMapKey, composer2, compositionLocalMap3);
                    CaseUtils.setKeyHashAndInit(hashCode3, composer2, ChatTheme.keyKey, composer2, ChatTheme.applierKey);
                    Updater.set(ChatTheme.modifierKey, composer2, modifier6);
                    // Wraps the loop in a replaceable group because the number of persona columns
                    // can change between compositions. The matching `endReplaceGroup` follows the
                    // loop.
                    composer2.startReplaceableGroup(-1364282300);
                    int index = 0;
                    final Iterator<Persona> iterator = ((Iterable<Persona>)PersonaSettings.personas).iterator();
                    while (iterator.hasNext()) {
                        final Persona persona = iterator.next();
                        // `index` only turns negative if the increment overflowed, and in that
                        // case the list helper throws instead of producing bad indices.
                        final int nextIndex = index + 1;
                        if (index < 0) {
                            ListUtils.throwIndexOverflow();
                            throw null;
                        }
                        final String id = persona.id;
                        // Variant 1 uses fixed drawables for the built-in personas
                        int iconRes;
                        if (variant == 1) {
                            int res;
                            if (id.equals("yulka")) {
                                res = 2131165329;
                            }
                            else if (id.equals("zhorka")) {
                                res = 2131165330;
                            }
                            else {
                                // Any id other than the two checked ones falls back to the third
                                // fixed drawable.
                                res = 2131165328;
                            }
                            iconRes = res;
                        }
                        else {
                            iconRes = persona.iconRes;
                        }
                        // A tile is selected only when its icon equals `selectedIconRes` and
                        // `noneSelected` is false. For example, with a matching icon but
                        // `noneSelected` true, no persona tile is marked selected. In variant 1,
                        // the fixed drawable is what gets compared.
                        final boolean selected = iconRes == selectedIconRes && !this.noneSelected;
                        final MeasurePolicy create2 = ColumnLayout.columnMeasurePolicy(surface, alignment, composer2, 48);
                        final int hashCode4 = Long.hashCode(composer2.getCompositeKeyHashCode());
                        final CompositionLocalMap compositionLocalMap4 = composer2.getCurrentCompositionLocalMap();
                        final Modifier modifier7 = ComposedModifiers.materialize(composer2, modifier3);
                        theme.getClass();
                        final Function0 setter2 = ChatTheme.setter;
                        composer2.startNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(setter2);
                        }
                        else {
                            composer2.useNode();
                        }
                        Updater.set(ChatTheme.measureKey, composer2, create2);
                        Updater.set(ChatTheme.localMapKey, composer2, compositionLocalMap4);
                        Updater.setInt(composer2, hashCode4, ChatTheme.keyKey);
                        Updater.setFunction(composer2, ChatTheme.applierKey);
                        Updater.set(ChatTheme.modifierKey, composer2, modifier7);
                        // The display name is the custom label when the map has a non-blank entry
                        // for this id, otherwise the persona's own name. For example, a label of "
                        // " becomes null and falls back to `persona.name`.
                        final String label = map.get(id);
                        String displayName;
                        if (label != null) {
                            String customLabel;
                            if (StringUtils.isBlank((CharSequence)label)) {
                                customLabel = null;
                            }
                            else {
                                customLabel = label;
                            }
                            if (customLabel != null) {
                                displayName = customLabel;
                            }
                            else {
                                displayName = persona.name;
                            }
                        }
                        else {
                            displayName = persona.name;
                        }
                        int imageRes;
                        // Same fixed mapping as for the icon, but outside variant 1 the image
                        // comes from `persona.imageRes`, which is separate from `iconRes`.
                        if (variant == 1) {
                            int resource;
                            if (id.equals("yulka")) {
                                resource = 2131165329;
                            }
                            else if (id.equals("zhorka")) {
                                resource = 2131165330;
                            }
                            else {
                                resource = 2131165328;
                            }
                            imageRes = resource;
                        }
                        else {
                            imageRes = persona.imageRes;
                        }
                        Modifier tileModifier;
                        // The focus requester goes on the selected tile. When nothing is selected,
                        // it goes on the first tile (index 0), and the "none" option below also
                        // receives it.
                        if (selected) {
                            tileModifier = FocusModifiers.focusRequester(modifier3, layoutSpec);
                        }
                        else if (this.noneSelected && index == 0) {
                            tileModifier = FocusModifiers.focusRequester(modifier3, layoutSpec);
                        }
                        else {
                            tileModifier = modifier3;
                        }
                        AppIconComponents.drawLabeledTile(persona, selected, this.function, tileModifier, displayName, imageRes, composer2, 0);
                        SpacerKt.Spacer(composer2, Sizes.height(modifier3, 10.0f));
                        // Caches the settings action and rebuilds it only when the callback or
                        // persona changes, or when nothing is remembered yet. The button therefore
                        // gets the same lambda across recompositions.
                        final boolean changed = composer2.changed(function) | composer2.changed(persona);
                        Object rememberedValue = composer2.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new PersonaSettingsAction(function, persona, (byte)1);
                            composer2.updateRememberedValue(rememberedValue);
                        }
                        // Settings button under each tile, 176 wide, bound to the cached action.
                        AppIconComponents.drawSettingsButton("Настройка характера", false, (Function0)rememberedValue, null, 176.0f, 0.0f, composer2, 24630, 40);
                        // Closes the per-persona column opened inside the loop.
                        composer2.endNode();
                        index = nextIndex;
                    }
                    composer2.endReplaceGroup();
                    // "None" option, showing the title and the `noneSelected` state and calling
                    // `onRemove`. It takes the focus requester only when no persona is selected.
                    AppIconComponents.drawAppTitleLabel(title, this.noneSelected, callback2, (this.noneSelected ? FocusModifiers.focusRequester(modifier3, layoutSpec) : modifier3), composer2, 0);
                    // Closes the row, so the spacer and close button that follow sit in the
                    // column.
                    composer2.endNode();
                    SpacerKt.Spacer(composer2, Sizes.height(modifier3, 24.0f));
                    // Close button, 240 wide, invoking `onClose`.
                    AppIconComponents.drawIcon("Закрыть", callback, Sizes.width(modifier3, 240.0f), composer2, 390);
                    // The first `endNode` here closes the column and the second closes the outer
                    // box.
                    composer2.endNode();
                    composer2.endNode();
                    return instance;
                }
                // Skipped path: nothing is emitted and the existing content of this group is kept.
                composer2.skipToGroupEnd();
                return instance;
            }
        }
    }
}
