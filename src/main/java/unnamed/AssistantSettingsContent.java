/*
 * Acts as a two-argument Compose content function whose behavior depends on kind. Kind 0, built by
 * the six-argument constructor, draws an assistant settings card: a rounded, bordered box holding
 * a column with a title, a row of three model buttons, a caption for the current model, a voice
 * heading, a row of two voice buttons, a voice caption, a note and a close button. Any other kind,
 * built by the eight-argument constructor, passes its fields to ScreenComposablesKt.SelectionItem
 * for kind 1 or to ScreenComposablesKt.LabeledField for every other value. The fields hold values
 * whose real types depend on kind, and invoke casts them back.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.Function;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.Alignment;

public final class AssistantSettingsContent implements Function2 {
    /**
     * Picks the branch of invoke: 0 draws the settings card, 1 calls SelectionItem, and any other
     * value calls LabeledField.
     */
    public final byte kind;
    /**
     * Holds a ColorPalette for kind 0, a Persona for kind 1 and a SnapshotStateMap otherwise.
     * invoke casts it without checking, so a mismatched type fails with ClassCastException.
     */
    public final Object settings;
    public final String model;
    /**
     * Holds the current voice string for kind 0, a String for kind 1 and a Function2 of content
     * for other kinds.
     */
    public final Object payload;
    public final Action1 onModelSelect;
    public final Action0 onClose;
    /**
     * Typed as Function because it holds an Action1 voice callback for kind 0 but an Action0 for
     * the other kinds.
     */
    public final Function onVoiceSelect;

    /**
     * Builds the kind 0 settings card. invoke compares model and voice against fixed strings to
     * decide which buttons show as selected.
     */
    public AssistantSettingsContent(ColorPalette colorPalette, String model, String voice, Action0 onClose, Action1 onModelSelect, Action1 onVoiceSelect) {
        this.kind = 0;
        this.settings = colorPalette;
        this.model = model;
        this.payload = voice;
        this.onClose = onClose;
        this.onModelSelect = onModelSelect;
        this.onVoiceSelect = onVoiceSelect;
    }

    /**
     * Receives the Composer as obj and the changed-flags Integer as obj2, emits UI for the chosen
     * kind, and returns the Unit instance on every path.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        Unit unit = UnitValue.INSTANCE;
        Function onVoiceSelect = this.onVoiceSelect;
        Object payload = this.payload;
        Object settings = this.settings;
        switch (kind) {
            case 0:
                {
                    ColorPalette colorPalette = (ColorPalette) settings;
                    String voice = (String) payload;
                    Action1 voiceSelect = (Action1) onVoiceSelect;
                    Composer composer = (Composer) obj;
                    int changedFlags = (Integer) obj2;
                    // When the low two bits of changedFlags equal 2 (flags 2 or 6, for example),
                    // the first argument is false and the composer may skip. In that case the else
                    // branch calls skipToGroupEnd and nothing is redrawn.
                    if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                        Modifier companion = EmptyModifier.INSTANCE;
                        Modifier outerPadding = Paddings.padding(companion, 24.0F);
                        int spacing = FontSizes.spacing;
                        // Modifier order matters. The 24 padding comes before the clip so it stays
                        // outside the card, followed by the 26 rounded clip, the elevated
                        // background, and a 1-wide border in the control color with the same
                        // rounded shape.
                        Modifier cardModifier = Borders.border(Backgrounds.background(Clipping.clip(outerPadding, CornerShapes.rounded(26.0F)), colorPalette.elevated, RectShape.INSTANCE), 1.0F, colorPalette.control, CornerShapes.rounded(26.0F));
                        MeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(Alignments.topStart, false);
                        int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                        Modifier boxModifier = ModifierMaterializer.materialize(composer, cardModifier);
                        UiNodes.companion.getClass();
                        Function0 factory = UiNodeSetters.factory;
                        // Each startReusableNode opens a layout node that a matching endNode must
                        // close. The box, the column and the two rows open four nodes, closed at
                        // the end of each row and by the last two endNode calls.
                        composer.startReusableNode();
                        // On first composition the composer is inserting and builds a new node
                        // from the factory. On recomposition, useNode reuses the node already in
                        // place.
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
                        // The node is set up in a fixed sequence: measure policy, composition
                        // locals, key hash, node callback, then the materialized modifier. The
                        // column and both rows repeat the same sequence.
                        NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
                        Function2 setCompositionLocals = UiNodeSetters.setCompositionLocals;
                        NodeUpdater.set(setCompositionLocals, composer, boxLocals);
                        Integer boxKeyHashValue = boxKeyHash;
                        Function2 setCompositeKeyHash = UiNodeSetters.setCompositeKeyHash;
                        NodeUpdater.setKeyHash(composer, boxKeyHashValue, setCompositeKeyHash);
                        Function1 nodeCallback = UiNodeSetters.nodeCallback;
                        NodeUpdater.applyCallback(composer, nodeCallback);
                        Function2 setModifier = UiNodeSetters.setModifier;
                        NodeUpdater.set(setModifier, composer, boxModifier);
                        // Symmetric padding of 34 and 22 around the column content, inside the
                        // card border.
                        Modifier columnPadding = Paddings.paddingSymmetric(companion, 34.0F, 22.0F);
                        Alignment.Horizontal start = Alignments.start;
                        // The column stacks its children from the top and aligns them to the start
                        // edge.
                        MeasurePolicy columnPolicy = Columns.columnMeasurePolicy(Arrangements.top, start, composer, 48);
                        int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ModifierMaterializer.materialize(composer, columnPadding);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
                        NodeUpdater.set(setCompositionLocals, composer, columnLocals);
                        LayoutHelpers.setKeyHashAndCallback(columnKeyHash, composer, setCompositeKeyHash, composer, nodeCallback);
                        NodeUpdater.set(setModifier, composer, columnModifier);
                        long titleSize = FontSizes.titleSize;
                        FontWeight weight = TextWeight.bold;
                        TextViews.text("Модель ИИ", null, colorPalette.heading, titleSize, weight, 0L, null, 0L, 0,
                                false, 0, null, null, composer, 199686, 0, 65490);
                        Spacers.spacer(composer, Sizes.height(companion, 14.0F));
                        // Puts 10 units of space between neighbouring option buttons in the row.
                        SpacedArrangement optionSpacing = new SpacedArrangement(10.0F, new AlignmentFunction((byte) 0));
                        Alignment.Vertical top = Alignments.top;
                        MeasurePolicy modelRowPolicy = Rows.rowMeasurePolicy(optionSpacing, top, composer, 6);
                        int modelRowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap modelRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier modelRowModifier = ModifierMaterializer.materialize(composer, companion);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, modelRowPolicy);
                        NodeUpdater.set(setCompositionLocals, composer, modelRowLocals);
                        LayoutHelpers.setKeyHashAndCallback(modelRowKeyHash, composer, setCompositeKeyHash, composer, nodeCallback);
                        NodeUpdater.set(setModifier, composer, modelRowModifier);
                        String model = this.model;
                        // YandexGPT shows as selected only when model equals "yandex".
                        boolean areEqual = ValueChecks.areEqual(model, "yandex");
                        Action1 onModelSelect = this.onModelSelect;
                        // The click action is rebuilt only when onModelSelect has changed or the
                        // slot still holds EMPTY on first composition. Otherwise the same
                        // SelectAction instance is reused across recompositions.
                        boolean changed = composer.changed(onModelSelect);
                        Object rememberedValue = composer.rememberedValue();
                        Object empty = ComposerConstants.EMPTY;
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new SelectAction(onModelSelect, (byte) 2);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        TvButtons.optionButton("YandexGPT", areEqual, (Action0) rememberedValue, null, 190.0F, 64.0F, composer, 221190, 8);
                        Object rememberedValue2 = composer.rememberedValue();
                        // This action depends on no parameter, so it is created once and kept. The
                        // GigaChat button is passed false and is never drawn as selected.
                        if (rememberedValue2 == empty) {
                            rememberedValue2 = new SimpleAction((byte) 10);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        TvButtons.optionButton("GigaChat · нет", false, (Action0) rememberedValue2, null, 190.0F, 64.0F, composer, 221622, 8);
                        // The third button is selected when model equals "free". Its remembered
                        // slot is keyed on onModelSelect separately from the first one.
                        boolean areEqual2 = ValueChecks.areEqual(model, "free");
                        boolean changed2 = composer.changed(onModelSelect);
                        Object rememberedValue3 = composer.rememberedValue();
                        if (changed2 || rememberedValue3 == empty) {
                            rememberedValue3 = new SelectAction(onModelSelect, (byte) 3);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        TvButtons.optionButton("Ассистент ТВ", areEqual2, (Action0) rememberedValue3, null,
                                190.0F, 64.0F, composer, 221190, 8);
                        // Closes the model row that was opened before the YandexGPT button.
                        composer.endNode();
                        Spacers.spacer(composer, Sizes.height(companion, 6.0F));
                        // Picks the caption from model: "gigachat" gives the unavailable notice,
                        // "free" the free TV assistant line, and any other value, including
                        // "yandex", falls through to the YandexGPT line.
                        String str = ValueChecks.areEqual(model, "gigachat") ? "GigaChat недоступен — выберите другую модель" : ValueChecks.areEqual(model, "free") ? "Сейчас: бесплатный ассистент телевизора" : "Сейчас: YandexGPT";
                        long captionSize = FontSizes.captionSize;
                        long subtext = colorPalette.subtext;
                        // Captions are given a width of 620, so long text is laid out within that
                        // width.
                        TextViews.text(str, Sizes.width(companion, 620.0F), subtext, captionSize, null, 0L, j12.box(3), 0L, 0, false, 0, null, null, composer,
                                3120, 0, 65008);
                        Spacers.spacer(composer, Sizes.height(companion, 16.0F));
                        long headingSize = FontSizes.headingSize;
                        TextViews.text("Голос", null, colorPalette.heading, headingSize, weight, 0L, null, 0L, 0, false, 0, null,
                                null, composer, 199686, 0, 65490);
                        Spacers.spacer(composer, Sizes.height(companion, 8.0F));
                        // The voice row uses the same 10-unit spacing and top alignment as the
                        // model row, with its own arrangement instance.
                        MeasurePolicy voiceRowPolicy = Rows.rowMeasurePolicy(new SpacedArrangement(10.0F, new AlignmentFunction((byte) 0)), top, composer, 6);
                        int voiceRowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap voiceRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier voiceRowModifier = ModifierMaterializer.materialize(composer, companion);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, voiceRowPolicy);
                        NodeUpdater.set(setCompositionLocals, composer, voiceRowLocals);
                        LayoutHelpers.setKeyHashAndCallback(voiceRowKeyHash, composer, setCompositeKeyHash, composer, nodeCallback);
                        NodeUpdater.set(setModifier, composer, voiceRowModifier);
                        // The AI voice button is selected when voice equals "ai". Its action is
                        // keyed on voiceSelect, in the same way the model buttons are keyed on
                        // onModelSelect.
                        boolean areEqual3 = ValueChecks.areEqual(voice, "ai");
                        boolean changed3 = composer.changed(voiceSelect);
                        Object rememberedValue4 = composer.rememberedValue();
                        if (changed3 || rememberedValue4 == empty) {
                            rememberedValue4 = new SelectAction(voiceSelect, (byte) 4);
                            composer.updateRememberedValue(rememberedValue4);
                        }
                        TvButtons.optionButton("Голос ИИ", areEqual3, (Action0) rememberedValue4, null, 290.0F, 58.0F, composer,
                                221190, 8);
                        // Selected when voice equals "builtin". A voice that matches neither
                        // string leaves both voice buttons unselected.
                        boolean areEqual4 = ValueChecks.areEqual(voice, "builtin");
                        boolean changed4 = composer.changed(voiceSelect);
                        Object rememberedValue5 = composer.rememberedValue();
                        if (changed4 || rememberedValue5 == empty) {
                            rememberedValue5 = new SelectAction(voiceSelect, (byte) 5);
                            composer.updateRememberedValue(rememberedValue5);
                        }
                        TvButtons.optionButton("Голос ассистента",
                                areEqual4, (Action0) rememberedValue5, null, 290.0F, 58.0F, composer, 221190, 8);
                        composer.endNode();
                        Spacers.spacer(composer, Sizes.height(companion, 6.0F));
                        // Only "builtin" gets the offline built-in voice caption. Every other
                        // voice value, even one that selects no button, shows the AI voice
                        // caption.
                        String str2 = ValueChecks.areEqual(voice, "builtin") ? "Сейчас: встроенный голос телевизора — без интернета" : "Сейчас: голос ИИ (нейросетевой, как у Алисы)";
                        long subtext2 = colorPalette.subtext;
                        TextViews.text(str2, Sizes.width(companion, 620.0F), subtext2, captionSize, null, 0L, j12.box(3), 0L, 0, false, 0, null, null, composer,
                                3120, 0, 65008);
                        Spacers.spacer(composer, Sizes.height(companion, 12.0F));
                        long subtext3 = colorPalette.subtext;
                        // A fixed note below the captions, using the same 620 width and caption
                        // style.
                        TextViews.text("Модель и ключи уже настроены в программе. Выберите, какая модель используется для ответов.",
                                Sizes.width(companion, 620.0F), subtext3, captionSize, null, 0L, j12.box(3), 0L, 0, false, 0, null, null, composer, 3126,
                                0, 65008);
                        Modifier closeModifier = LayoutHelpers.spacedWidth(companion, 18.0F, composer, companion, 200.0F);
                        // onClose goes straight to the button without being remembered, so a new
                        // onClose reaches it on the next recomposition.
                        TvButtons.textButton("Закрыть", onClose, closeModifier, composer, 390);
                        // Closes the column and then the box, in the reverse of the order they
                        // were opened.
                        composer.endNode();
                        composer.endNode();
                    } else {
                        // A skipped composition leaves every child node and remembered action
                        // unchanged.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    Persona persona = (Persona) settings;
                    String str3 = (String) payload;
                    Action0 action0 = (Action0) onVoiceSelect;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The caller's flags were only null-checked by the getClass call above, which
                    // throws NullPointerException on null. ChangedFlags.update gets a fixed value
                    // instead.
                    int flags = ChangedFlags.update(196609);
                    // Passes persona, model, the string payload, both callbacks and the Action0,
                    // in that order, to SelectionItem.
                    ScreenComposablesKt.SelectionItem(persona, this.model, str3, this.onModelSelect, onClose, action0, composer, flags);
                    return unit;
                }
            default:
                {
                    // Any kind other than 0 or 1 lands here and calls LabeledField with the state
                    // map, model and content function.
                    SnapshotStateMap avatarCache = (SnapshotStateMap) settings;
                    Function2 content = (Function2) payload;
                    Action0 action0 = (Action0) onVoiceSelect;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // As in kind 1, a fixed flag value takes the place of the caller's flags.
                    int flags = ChangedFlags.update(196615);
                    ScreenComposablesKt.LabeledField(avatarCache, this.model, content, this.onModelSelect, onClose, action0, composer, flags);
                    return unit;
                }
        }
    }

    /**
     * Builds a delegating instance for kind 1 or another non-zero kind. settings, payload and
     * onVoiceSelect must have the types that invoke casts them to for that kind; with kind 0,
     * invoke would cast them to the card types.
     */
    public AssistantSettingsContent(Object settings, String model, Object payload, Action1 onModelSelect, Action0 onClose, Action0 onVoiceSelect, int mask, byte kind) {
        this.kind = kind;
        this.settings = settings;
        this.model = model;
        this.payload = payload;
        this.onModelSelect = onModelSelect;
        this.onClose = onClose;
        this.onVoiceSelect = onVoiceSelect;
    }
}
