/*
 * Draws persona settings dialogs with Jetpack Compose through the td0 method h, which takes a
 * composer and a changed-flags Integer. One object serves three layouts, and its six Object fields
 * are untyped slots that h casts differently per mode. Mode 0 forwards everything to a stored
 * composable lambda. Mode 1 draws a bordered card with five generation-parameter rows and two
 * buttons. Any other byte draws a card with a name field, a preview line and two buttons.
 * Callbacks are cached in composer slots and rebuilt only when one of their inputs reports a
 * change.
 */
package unnamed;

import kotlin.Function;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;

// Composable bodies of the persona dialogs; the mode byte picks the recomposition, the parameters or the name dialog.
public final class SettingsPanelContent implements td0 {
    /**
     * The first constructor sets this from its mode argument and the second fixes it to 0; h
     * treats 0 and 1 specially and sends every other value to the name dialog.
     */
    public final byte changedFlagsMode;
    /**
     * In mode 0 this is the ComposableLambdaImpl that h invokes; in other modes it is the
     * ColorPalette supplying background, border, text and field colors.
     */
    public final Object model$delegate;
    /**
     * In mode 0 this is the title String handed to the lambda; in other modes it is the Persona
     * whose name appears in the header.
     */
    public final Object title$delegate;
    /**
     * Mode 0 runs this through sn3.a before forwarding it. Other modes print it in parentheses
     * after the name, so 3 gives a header ending in (3).
     */
    public final int changedFlags;
    /**
     * Mode 0 passes this on as a Boolean. Mode 1 uses it as the GenerationParams read for every
     * row value. The name mode uses it as the RoundedCornerShape given to both the field's k53.a
     * call and its t13.a call.
     */
    public final Object enabled$delegate;
    /**
     * In mode 1 this is the fd0 callback given to each ParamAdjuster; in the name mode it is the
     * MutableState holding the typed text, read by both the field and the preview.
     */
    public final Object selected$delegate;
    /**
     * In mode 1 this is the dd0 for the Сбросить button; in the name mode it is the fd0 handed to
     * the save DialogAction.
     */
    public final Object onSave;
    /**
     * In mode 1 this is the dd0 for Закрыть; in the name mode it is the dd0 used inside the save
     * DialogAction and also directly by Отмена.
     */
    public final Object onCancel;

    /**
     * Used for modes 1 and above. Holder and selected are typed Object here, so a wrong type only
     * fails when h casts it.
     */
    public SettingsPanelContent(ColorPalette colorPalette, Persona persona, int changedFlags, Object holder, Object selected, Function onSave, dd0 onCancel, byte mode) {
        this.changedFlagsMode = mode;
        this.model$delegate = colorPalette;
        this.title$delegate = persona;
        this.changedFlags = changedFlags;
        this.enabled$delegate = holder;
        this.selected$delegate = selected;
        this.onSave = onSave;
        this.onCancel = onCancel;
    }

    /**
     * Used for mode 0; the argument order differs from the field order, with changedFlags coming
     * last.
     */
    public SettingsPanelContent(ComposableLambdaImpl stateCell, String title, Boolean enabled, Object selected, Object onSave, Object onCancel, int changedFlags) {
        this.changedFlagsMode = (byte) 0;
        this.model$delegate = stateCell;
        this.title$delegate = title;
        this.enabled$delegate = enabled;
        this.selected$delegate = selected;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object h(Object composerArg, Object changedArg) {
        Arrangement.Vertical top = vd2.c;
        Shape backgroundShape = vl2.a;
        Modifier modifier = b21.a;
        // xt.a is the empty-slot marker: a composer.P() result equal to it means no callback has
        // been cached at that position yet.
        Object empty = xt.a;
        le0 composer = le0.of(composerArg);
        Unit unit = Unit.INSTANCE;
        switch (this.changedFlagsMode) {
            case 0: {
                ComposableLambdaImpl stateCell = (ComposableLambdaImpl) this.model$delegate;
                String title = (String) this.title$delegate;
                Boolean enabled = (Boolean) this.enabled$delegate;
                Object selected = this.selected$delegate;
                ((Integer) changedArg).intValue();
                // Mode 0 forwards its stored flags instead of the incoming changed value, with the
                // low bit forced on, so an sn3.a result of 6 becomes 7.
                int changed = sn3.a(this.changedFlags) | 1;
                stateCell.invoke(title, enabled, selected, this.onSave, this.onCancel, composer, changed);
                break;
            }
            case 1: {
                ColorPalette colorPalette = (ColorPalette) this.model$delegate;
                Persona persona = (Persona) this.title$delegate;
                GenerationParams holder = (GenerationParams) this.enabled$delegate;
                fd0 onChange = (fd0) this.selected$delegate;
                dd0 onReset = (dd0) this.onSave;
                dd0 onClose = (dd0) this.onCancel;
                int changed = ((Integer) changedArg).intValue();
                // composer.S gets the low bit of changed and whether the low two bits differ from
                // 2. A changed value of 2 or 6 gives false for the second argument, while 0, 1 or
                // 3 give true. When S returns false the whole card is skipped and composer.V()
                // runs instead.
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    Modifier outerPadding = bl2.b(modifier, 24.0F);
                    int stable = TextSizes.stable;
                    // Modifiers are applied in call order: bl2.b with 24, k53.a with ql1.a(26),
                    // og2.b with the palette background and vl2.a, then t13.a with width 1.0F, the
                    // border color and the same ql1.a(26).
                    Modifier card = t13.a(og2.b(k53.a(outerPadding, ql1.a(26.0F)), colorPalette.background, backgroundShape), 1.0F, colorPalette.border, ql1.a(26.0F));
                    MeasurePolicy boxPolicy = vh.c(uk3.f, false);
                    // Every layout node repeats the same sequence. It takes the composite key
                    // hash, the current locals and the z83.c modifier, opens the node with e0,
                    // then sets measure policy, locals, hash, attach and modifier in that order.
                    int boxHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap boxLocals = composer.l();
                    Modifier boxModifier = z83.c(composer, card);
                    ut.b.getClass();
                    Function0 nodeFactory = tt.b;
                    composer.e0();
                    // On the first composition getInserting is true and k creates the node from
                    // nodeFactory; on later passes n0 is called instead of creating a node.
                    if (composer.getInserting()) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    Function2 setMeasurePolicy = tt.e;
                    bt3.c(setMeasurePolicy, composer, boxPolicy);
                    Function2 setLocals = tt.d;
                    bt3.c(setLocals, composer, boxLocals);
                    Integer boxHashKey = boxHash;
                    Function2 setHash = tt.f;
                    // The box sets its hash and attach steps with separate bt3.a and bt3.b calls,
                    // while later nodes pass the same setHash and attach functions to
                    // ComposeOutlines.applyHash.
                    bt3.a(composer, boxHashKey, setHash);
                    Function1 attach = tt.g;
                    bt3.b(composer, attach);
                    Function2 setModifier = tt.c;
                    bt3.c(setModifier, composer, boxModifier);
                    // The column gets inner padding of 26 and 16; the name dialog uses 28 and 18.
                    Modifier innerPadding = bl2.c(modifier, 26.0F, 16.0F);
                    MeasurePolicy columnPolicy = jr.a(top, uk3.r, composer, 48);
                    int columnHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocals = composer.l();
                    Modifier columnModifier = z83.c(composer, innerPadding);
                    composer.e0();
                    if (composer.getInserting()) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    bt3.c(setMeasurePolicy, composer, columnPolicy);
                    bt3.c(setLocals, composer, columnLocals);
                    ComposeOutlines.applyHash(columnHash, composer, setHash, composer, attach);
                    bt3.c(setModifier, composer, columnModifier);
                    // For a persona named N and changedFlags 2, the header reads Параметры — N
                    // (2).
                    String header = "Параметры — " + persona.name + " (" + this.changedFlags + ")";
                    long titleSize = TextSizes.title;
                    FontWeight titleWeight = gb0.i;
                    v32.b(header, null, colorPalette.text, titleSize, titleWeight, 0L, null, 0L, 0, false, 0, null, null, composer, 199680, 0, 65490);
                    vq3.a(composer, om2.f(modifier, 4.0F));
                    long bodySize = TextSizes.body;
                    v32.b("Действуют в режиме «Дружеский»; у каждого характера свои", null, colorPalette.secondaryText, bodySize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3078, 0, 65522);
                    vq3.a(composer, om2.f(modifier, 10.0F));
                    String temperatureText = NumberText.format(holder.temperature);
                    // The non-short-circuit | runs both composer.f calls every time, so each input
                    // is checked even when the first one already reports a change.
                    boolean temperatureChanged = composer.f(onChange) | composer.f(holder);
                    Object temperatureLess = composer.P();
                    // A new ParamAdjuster is built and stored with k0 when onChange or holder
                    // changed, or when the slot is still empty; otherwise the cached instance from
                    // P() is reused. Bytes 0 through 9 come in pairs per row: the even byte is the
                    // row's first action and the odd byte its second.
                    if (temperatureChanged || temperatureLess == empty) {
                        temperatureLess = new ParamAdjuster(holder, onChange, (byte) 0);
                        composer.k0(temperatureLess);
                    }
                    dd0 temperatureLessAction = (dd0) temperatureLess;
                    boolean temperatureChanged2 = composer.f(onChange) | composer.f(holder);
                    Object temperatureMore = composer.P();
                    if (temperatureChanged2 || temperatureMore == empty) {
                        temperatureMore = new ParamAdjuster(holder, onChange, (byte) 1);
                        composer.k0(temperatureMore);
                    }
                    // The arguments are label, value text, hint, first action, second action,
                    // null, composer, 390 and 32; all five rows use the same trailing numbers.
                    SettingsControls.parameterRow("temperature", temperatureText, "живость, импровизация", temperatureLessAction, (dd0) temperatureMore, null, composer, 390, 32);
                    String topPText = NumberText.format(holder.topP);
                    boolean topPChanged = composer.f(onChange) | composer.f(holder);
                    Object topPLess = composer.P();
                    if (topPChanged || topPLess == empty) {
                        topPLess = new ParamAdjuster(holder, onChange, (byte) 2);
                        composer.k0(topPLess);
                    }
                    dd0 topPLessAction = (dd0) topPLess;
                    boolean topPChanged2 = composer.f(onChange) | composer.f(holder);
                    Object topPMore = composer.P();
                    if (topPChanged2 || topPMore == empty) {
                        topPMore = new ParamAdjuster(holder, onChange, (byte) 3);
                        composer.k0(topPMore);
                    }
                    SettingsControls.parameterRow("top_p", topPText, "чуть удерживает от бреда", topPLessAction, (dd0) topPMore, null, composer, 390, 32);
                    // max_tokens and history size are shown with String.valueOf, while
                    // temperature, top_p and presence_penalty go through NumberText.format.
                    String maxTokensText = String.valueOf(holder.maxTokens);
                    boolean maxTokensChanged = composer.f(onChange) | composer.f(holder);
                    Object maxTokensLess = composer.P();
                    if (maxTokensChanged || maxTokensLess == empty) {
                        maxTokensLess = new ParamAdjuster(holder, onChange, (byte) 4);
                        composer.k0(maxTokensLess);
                    }
                    dd0 maxTokensLessAction = (dd0) maxTokensLess;
                    boolean maxTokensChanged2 = composer.f(onChange) | composer.f(holder);
                    Object maxTokensMore = composer.P();
                    if (maxTokensChanged2 || maxTokensMore == empty) {
                        maxTokensMore = new ParamAdjuster(holder, onChange, (byte) 5);
                        composer.k0(maxTokensMore);
                    }
                    SettingsControls.parameterRow("max_tokens", maxTokensText, "длина ответа", maxTokensLessAction, (dd0) maxTokensMore, null, composer, 390, 32);
                    String presenceText = NumberText.format(holder.presencePenalty);
                    boolean presenceChanged = composer.f(onChange) | composer.f(holder);
                    Object presenceLess = composer.P();
                    if (presenceChanged || presenceLess == empty) {
                        presenceLess = new ParamAdjuster(holder, onChange, (byte) 6);
                        composer.k0(presenceLess);
                    }
                    dd0 presenceLessAction = (dd0) presenceLess;
                    boolean presenceChanged2 = composer.f(onChange) | composer.f(holder);
                    Object presenceMore = composer.P();
                    if (presenceChanged2 || presenceMore == empty) {
                        presenceMore = new ParamAdjuster(holder, onChange, (byte) 7);
                        composer.k0(presenceMore);
                    }
                    SettingsControls.parameterRow("presence_penalty", presenceText, "меньше повторов", presenceLessAction, (dd0) presenceMore, null, composer, 390, 32);
                    String historyText = String.valueOf(holder.historySize);
                    boolean historyChanged = composer.f(onChange) | composer.f(holder);
                    Object historyLess = composer.P();
                    if (historyChanged || historyLess == empty) {
                        historyLess = new ParamAdjuster(holder, onChange, (byte) 8);
                        composer.k0(historyLess);
                    }
                    dd0 historyLessAction = (dd0) historyLess;
                    boolean historyChanged2 = composer.f(onChange) | composer.f(holder);
                    Object historyMore = composer.P();
                    if (historyChanged2 || historyMore == empty) {
                        historyMore = new ParamAdjuster(holder, onChange, (byte) 9);
                        composer.k0(historyMore);
                    }
                    SettingsControls.parameterRow("история диалога", historyText, "сколько реплик помним", historyLessAction, (dd0) historyMore, null, composer, 390, 32);
                    vq3.a(composer, om2.f(modifier, 8.0F));
                    long noteColor = colorPalette.secondaryText;
                    // In this dialog the note is the only text given a modifier, om2.l with 420;
                    // the header and subtitle pass null.
                    v32.b("temperature и max_tokens уходят в Яндекс GPT напрямую. top_p и presence_penalty в API нет — они влияют на системный промпт (просьба не повторяться и держаться спокойнее).", om2.l(modifier, 420.0F), noteColor, bodySize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3120, 0, 65520);
                    vq3.a(composer, om2.f(modifier, 12.0F));
                    // The button row's measure policy uses SpacedArrangement(12.0F, …) with uk3.o,
                    // and the row takes the plain modifier with no padding.
                    MeasurePolicy rowPolicy = vl1.a(new SpacedArrangement(12.0F, new ArrangementAlignment((byte) 0)), uk3.o, composer, 6);
                    int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap rowLocals = composer.l();
                    Modifier rowModifier = z83.c(composer, modifier);
                    composer.e0();
                    if (composer.getInserting()) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    bt3.c(setMeasurePolicy, composer, rowPolicy);
                    bt3.c(setLocals, composer, rowLocals);
                    ComposeOutlines.applyHash(rowHash, composer, setHash, composer, attach);
                    bt3.c(setModifier, composer, rowModifier);
                    // onReset and onClose are passed straight through, so they need no composer
                    // slot; each button gets om2.l(modifier, 170.0F).
                    SettingsControls.actionButton("Сбросить", onReset, om2.l(modifier, 170.0F), composer, 390);
                    SettingsControls.actionButton("Закрыть", onClose, om2.l(modifier, 170.0F), composer, 390);
                    // These three p(true) calls close the row, column and box opened by the three
                    // e0 calls, innermost first; removing one leaves the node tree unbalanced.
                    composer.p(true);
                    composer.p(true);
                    composer.p(true);
                } else {
                    // This is the skip path: nothing in the card is emitted again and no callbacks
                    // are rebuilt.
                    composer.V();
                }
                break;
            }
            default: {
                ColorPalette colorPalette = (ColorPalette) this.model$delegate;
                // name starts as the persona's name and is overwritten below only when the typed
                // text is not blank, so the preview can show either value.
                String name = ((Persona) this.title$delegate).name;
                RoundedCornerShape fieldShape = (RoundedCornerShape) this.enabled$delegate;
                MutableState nameState = (MutableState) this.selected$delegate;
                fd0 onSaveName = (fd0) this.onSave;
                dd0 onDismiss = (dd0) this.onCancel;
                int changed = ((Integer) changedArg).intValue();
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    Modifier outerPadding = bl2.b(modifier, 24.0F);
                    int stable = TextSizes.stable;
                    Modifier card = t13.a(og2.b(k53.a(outerPadding, ql1.a(26.0F)), colorPalette.background, backgroundShape), 1.0F, colorPalette.border, ql1.a(26.0F));
                    MeasurePolicy boxPolicy = vh.c(uk3.f, false);
                    int boxHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap boxLocals = composer.l();
                    Modifier boxModifier = z83.c(composer, card);
                    ut.b.getClass();
                    Function0 nodeFactory = tt.b;
                    composer.e0();
                    if (composer.getInserting()) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    Function2 setMeasurePolicy = tt.e;
                    bt3.c(setMeasurePolicy, composer, boxPolicy);
                    Function2 setLocals = tt.d;
                    bt3.c(setLocals, composer, boxLocals);
                    Integer boxHashKey = boxHash;
                    Function2 setHash = tt.f;
                    bt3.a(composer, boxHashKey, setHash);
                    Function1 attach = tt.g;
                    bt3.b(composer, attach);
                    Function2 setModifier = tt.c;
                    bt3.c(setModifier, composer, boxModifier);
                    Modifier innerPadding = bl2.c(modifier, 28.0F, 18.0F);
                    MeasurePolicy columnPolicy = jr.a(top, uk3.r, composer, 48);
                    int columnHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocals = composer.l();
                    Modifier columnModifier = z83.c(composer, innerPadding);
                    composer.e0();
                    if (composer.getInserting()) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    bt3.c(setMeasurePolicy, composer, columnPolicy);
                    bt3.c(setLocals, composer, columnLocals);
                    ComposeOutlines.applyHash(columnHash, composer, setHash, composer, attach);
                    bt3.c(setModifier, composer, columnModifier);
                    String header = "Имя собеседника — " + name + " (" + this.changedFlags + ")";
                    long titleSize = TextSizes.title;
                    FontWeight titleWeight = gb0.i;
                    v32.b(header, null, colorPalette.text, titleSize, titleWeight, 0L, null, 0L, 0, false, 0, null, null, composer, 199680, 0, 65490);
                    vq3.a(composer, om2.f(modifier, 4.0F));
                    long bodySize = TextSizes.body;
                    v32.b("Так собеседник будет называть себя и так его видно в списке", null, colorPalette.secondaryText, bodySize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3078, 0, 65522);
                    // Modifiers for the text field box, in call order:
                    // ComposeOutlines.spacerThenWidth with 12 and 380, om2.f with 52, k53.a with
                    // fieldShape, og2.b with fieldBackground, t13.a with a 1.0F fieldBorder
                    // outline, and finally bl2.d(…, 14.0F, 0.0F, 2).
                    Modifier fieldModifier = bl2.d(t13.a(og2.b(k53.a(om2.f(ComposeOutlines.spacerThenWidth(modifier, 12.0F, composer, modifier, 380.0F), 52.0F), fieldShape), colorPalette.fieldBackground, backgroundShape), 1.0F, colorPalette.fieldBorder, fieldShape), 14.0F, 0.0F, 2);
                    // The field box's policy comes from vh.c with uk3.i, whereas the card used
                    // uk3.f.
                    MeasurePolicy fieldPolicy = vh.c(uk3.i, false);
                    int fieldHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap fieldLocals = composer.l();
                    Modifier fieldNodeModifier = z83.c(composer, fieldModifier);
                    composer.e0();
                    if (composer.getInserting()) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    bt3.c(setMeasurePolicy, composer, fieldPolicy);
                    bt3.c(setLocals, composer, fieldLocals);
                    ComposeOutlines.applyHash(fieldHash, composer, setHash, composer, attach);
                    bt3.c(setModifier, composer, fieldNodeModifier);
                    // The field reads nameState on each composition, so it shows whatever the
                    // StateSetter last wrote.
                    String currentName = (String) nameState.getValue();
                    long inputColor = colorPalette.text;
                    // Input text uses the title size and the palette text color, and the cursor
                    // brush is a solid brush of that same color.
                    TextStyle inputStyle = TextStyles.create(inputColor, titleSize, null, 0L, null, 0, 0L, 16777212);
                    Brush cursorBrush = ColorValue.solid(colorPalette.text);
                    Modifier fillWidth = om2.d(modifier, 1.0F);
                    // nameState is the only dependency: the StateSetter with byte 23 is rebuilt
                    // when composer.f reports a change or the slot is empty.
                    boolean nameChanged = composer.f(nameState);
                    Object onValueChange = composer.P();
                    if (nameChanged || onValueChange == empty) {
                        onValueChange = new StateSetter(nameState, (byte) 23);
                        composer.k0(onValueChange);
                    }
                    // is2.a receives the current text, the cached setter, om2.d(modifier, 1.0F),
                    // the input style and the cursor brush.
                    is2.a(currentName, (fd0) onValueChange, fillWidth, false, inputStyle, null, null, true, 0, 0, null, null, cursorBrush, null, composer, 100663680, 0, 48856);
                    // Closes the field box before the preview line, so the preview is a sibling in
                    // the column rather than a child of the field.
                    composer.p(true);
                    vq3.a(composer, om2.f(modifier, 6.0F));
                    String prefix;
                    // A blank entry keeps the persona's built-in name.
                    if (xx1.u((String) nameState.getValue())) {
                        prefix = "Пусто — останется встроенное имя «";
                    } else {
                        // Typed text replaces the persona name in the preview: entering X gives
                        // Будет: «X», while blank input gives the Пусто message followed by the
                        // built-in name.
                        name = (String) nameState.getValue();
                        prefix = "Будет: «";
                    }
                    // ComposeOutlines.concat joins the prefix, the name and the closing quote
                    // mark.
                    v32.b(ComposeOutlines.concat(prefix, name, "»"), null, colorPalette.secondaryText, bodySize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65522);
                    vq3.a(composer, om2.f(modifier, 14.0F));
                    MeasurePolicy rowPolicy = vl1.a(new SpacedArrangement(12.0F, new ArrangementAlignment((byte) 0)), uk3.o, composer, 6);
                    int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap rowLocals = composer.l();
                    Modifier rowModifier = z83.c(composer, modifier);
                    composer.e0();
                    if (composer.getInserting()) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    bt3.c(setMeasurePolicy, composer, rowPolicy);
                    bt3.c(setLocals, composer, rowLocals);
                    ComposeOutlines.applyHash(rowHash, composer, setHash, composer, attach);
                    bt3.c(setModifier, composer, rowModifier);
                    // The save action captures three inputs, so a change reported for onSaveName,
                    // nameState or onDismiss rebuilds it; DialogAction gets byte 1.
                    boolean saveChanged = composer.f(onSaveName) | composer.f(nameState) | composer.f(onDismiss);
                    Object saveAction = composer.P();
                    if (saveChanged || saveAction == empty) {
                        saveAction = new DialogAction(onSaveName, onDismiss, nameState, (byte) 1);
                        composer.k0(saveAction);
                    }
                    SettingsControls.actionButton("Сохранить", (dd0) saveAction, om2.l(modifier, 200.0F), composer, 390);
                    // Отмена calls onDismiss directly; only Сохранить goes through the cached
                    // DialogAction.
                    SettingsControls.actionButton("Отмена", onDismiss, om2.l(modifier, 200.0F), composer, 390);
                    // These calls close the row, column and box in that order. The field box was
                    // already closed above, so this branch's four e0 calls are matched by four
                    // p(true) calls.
                    composer.p(true);
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.V();
                }
                break;
            }
        }
        // Every mode returns the same Unit.INSTANCE value.
        return unit;
    }
}
