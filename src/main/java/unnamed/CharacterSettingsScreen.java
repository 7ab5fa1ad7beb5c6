/*
 * Draws a settings card for one character as a Compose content lambda. The card is a rounded,
 * bordered box holding a header (title and mode line) and then a scrollable row of two fixed-width
 * columns. Every value shown comes from the final constructor fields. Every click is passed to one
 * of the callback fields, either directly or through a small handler object that the composer
 * remembers. The left column holds the three yes/no toggles, the voice, speed and timbre chips,
 * and the name and photo controls. The right column holds the request parameters, a scrollable
 * preview of the system prompt and the close button.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.foundation.ScrollState;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.List;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.draw.ClipKt;
import kotlin.Pair;
import androidx.compose.ui.Alignment;
import kotlin.jvm.internal.Intrinsics;

// Экран настроек персонажа: режим, пол, событие дня, голос, имя, фото, параметры запроса и системный промпт.
public final class CharacterSettingsScreen implements Function2 {
    /**
     * Shown in the title next to the name; it is not used for anything else here.
     */
    public final int characterId;
    /**
     * Shown in the title and in the name row; the rename and reset chips depend on characterName
     * instead.
     */
    public final String name;
    /**
     * Chooses the mode sentence under the title and drives the "Дружеский" toggle.
     */
    public final boolean friendlyMode;
    public final boolean male;
    public final boolean eventOfDay;
    /**
     * An empty string means the built-in portrait. The value must not be null, because its length
     * is read without a check.
     */
    public final String photoUri;
    /**
     * If non-blank, the rename chip is highlighted and the reset chip appears; if blank, only an
     * unhighlighted rename chip is drawn.
     */
    public final String characterName;
    public final ColorPalette style;
    /**
     * Scroll state for the two-column row; it is passed in so the scroll position lives outside
     * this lambda.
     */
    public final ScrollState modifier;
    public final Function0 onClose;
    public final Function1 onFriendlyToggle;
    public final Function1 onMaleToggle;
    public final Function1 onEventOfDayToggle;
    /**
     * A list of Pair(voice id, label) entries; the voice chips are laid out from it row by row.
     */
    public final List optionGroups;
    public final String selectedVoice;
    public final Function1 onVoiceSelect;
    /**
     * Compared with each entry of PersonaSettings.speedOptions using a 0.01 tolerance rather than
     * exact float equality.
     */
    public final float voiceSpeed;
    public final Function1 onSpeedSelect;
    /**
     * Matched against PersonaSettings.pitchOptions with the same 0.01 tolerance as the speed.
     */
    public final float selectedTimbre;
    public final Function1 onTimbreSelect;
    public final Function0 onRename;
    public final Function0 onResetName;
    public final Function0 onReplacePhoto;
    public final Function0 onRestorePortrait;
    public final GenerationParams generationParams;
    public final Function0 onEditParams;
    /**
     * Scroll state for the fixed-height system prompt box. It is separate from the row's state, so
     * each area scrolls on its own.
     */
    public final ScrollState promptModifier;
    /**
     * May be null. Null or blank means no edits, and the template text from voice.name is shown
     * instead.
     */
    public final String customPrompt;
    public final Function0 onEditPrompt;
    /**
     * Used only to build the template prompt, through DefaultNames.defaultName(voice.name). It
     * must be non-null whenever customPrompt is null or blank.
     */
    public final Persona voice;

    /**
     * Stores each argument unchanged, with no checks. The argument order differs from the field
     * order, so pass arguments by position with care.
     */
    public CharacterSettingsScreen(ColorPalette style, String name, int characterId, boolean friendlyMode, ScrollState modifier, Function0 onClose, Function1 onFriendlyToggle, boolean male, Function1 onMaleToggle, boolean eventOfDay, Function1 onEventOfDayToggle, String photoUri, List optionGroups, String selectedVoice, Function1 onVoiceSelect, float voiceSpeed, Function1 onSpeedSelect, float selectedTimbre, Function1 onTimbreSelect, String characterName, Function0 onRename, Function0 onResetName, Function0 onReplacePhoto, Function0 onRestorePortrait, GenerationParams generationParams, Function0 onEditParams, ScrollState promptModifier, String customPrompt, Function0 onEditPrompt, Persona voice) {
        this.style = style;
        this.name = name;
        this.characterId = characterId;
        this.friendlyMode = friendlyMode;
        this.modifier = modifier;
        this.onClose = onClose;
        this.onFriendlyToggle = onFriendlyToggle;
        this.male = male;
        this.onMaleToggle = onMaleToggle;
        this.eventOfDay = eventOfDay;
        this.onEventOfDayToggle = onEventOfDayToggle;
        this.photoUri = photoUri;
        this.optionGroups = optionGroups;
        this.selectedVoice = selectedVoice;
        this.onVoiceSelect = onVoiceSelect;
        this.voiceSpeed = voiceSpeed;
        this.onSpeedSelect = onSpeedSelect;
        this.selectedTimbre = selectedTimbre;
        this.onTimbreSelect = onTimbreSelect;
        this.characterName = characterName;
        this.onRename = onRename;
        this.onResetName = onResetName;
        this.onReplacePhoto = onReplacePhoto;
        this.onRestorePortrait = onRestorePortrait;
        this.generationParams = generationParams;
        this.onEditParams = onEditParams;
        this.promptModifier = promptModifier;
        this.customPrompt = customPrompt;
        this.onEditPrompt = onEditPrompt;
        this.voice = voice;
    }

    /**
     * Compose entry point: p1 is the Composer and p2 the change flags, and the method always
     * returns Unit. When the composer allows it, the whole card is skipped and the output from the
     * previous composition is kept.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changedFlags = (Integer) p2;
        // The names are crossed: topVertical holds the horizontal start alignment used by the
        // columns, and startHorizontal holds the vertical top alignment used by the rows.
        Alignment.Horizontal topVertical = Alignments.START_HORIZONTAL;
        Alignment topStart = Alignments.TOP_START;
        Alignment.Vertical startHorizontal = Alignments.TOP;
        // The body runs unless the low two bits of changedFlags equal 2 and the composer agrees to
        // skip; in that case skipToGroupEnd reuses the earlier content.
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            Modifier modifier = Modifier.Companion;
            Modifier padded = PaddingKt.padding(modifier, 20.0F);
            int flags = q72.g;
            // Clipping comes before the background, so the 26-unit rounded corner cuts the
            // background fill. The border below uses the same corner so that its outline matches.
            Modifier clipped = ClipKt.clip(padded, RoundedShapes.corner(26.0F));
            ColorPalette palette = this.style;
            long background = palette.background;
            Shape defaultCorner = ConstantHolder2.DefaultCorner;
            Modifier cardModifier = BorderKt.border(BackgroundKt.background(clipped, background, defaultCorner), 1.0F, palette.border, RoundedShapes.corner(26.0F));
            MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(topStart, false);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedKt.materialize(composer, cardModifier);
            UiNodeCompanion.INSTANCE.getClass();
            Function0 constructor = ChatTheme.constructor;
            // Each layout node follows the same sequence. On the first composition (getInserting
            // is true) a node is created with the shared constructor; on later compositions the
            // existing node is reused. Then the measure policy, locals, key hash and modifier are
            // written. The same sequence is repeated for every nested box, row and column below.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ChatTheme.setMeasurePolicy;
            Updater.set(setMeasurePolicy, composer, boxPolicy);
            Function2 setLocalMap = ChatTheme.setLocalMap;
            Updater.set(setLocalMap, composer, localMap);
            Integer boxedKeyHash = keyHash;
            Function2 setKeyHash = ChatTheme.setKeyHash;
            Updater.setKeyHash(composer, boxedKeyHash, setKeyHash);
            Function1 initNode = ChatTheme.initNode;
            Updater.init(composer, initNode);
            Function2 setModifier = ChatTheme.setModifier;
            Updater.set(setModifier, composer, materialized);

            // Заголовок карточки
            Modifier headerModifier = PaddingKt.padding(modifier, 28.0F, 10.0F);
            Alignment.Horizontal centerHorizontal = Alignments.CENTER_HORIZONTALLY;
            Arrangement.Vertical arrangement = Arrangement.INSTANCE.getCenter();
            MeasurePolicy headerPolicy = ColumnLayout.columnMeasurePolicy(arrangement, centerHorizontal, composer, 48);
            int headerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap headerLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = ComposedKt.materialize(composer, headerModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, headerPolicy);
            Updater.set(setLocalMap, composer, headerLocalMap);
            CaseUtils.setKeyHashAndInit(headerKeyHash, composer, setKeyHash, composer, initNode);
            Updater.set(setModifier, composer, headerMaterialized);
            String name = this.name;
            // For example, name "Bot" and characterId 3 give "Характер — Bot (3)".
            String title = "Характер — " + name + " (" + this.characterId + ")";
            long titleSize = q72.e;
            FontWeight heading = TextWeight.heading;
            TextKt.Text(title, null, palette.titleColor, titleSize, heading, 0L, null, 0L, 0, false, 0, null, null, composer, 199680, 0, 65490);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 4.0F));
            boolean friendlyMode = this.friendlyMode;
            String modeText = friendlyMode
                ? "Режим «Дружеский»: живой приятель, короткие реплики"
                : "Обычный режим: голосовой ассистент телевизора";
            long bodySize = q72.a;
            TextKt.Text(modeText, null, palette.bodyColor, bodySize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65522);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 8.0F));

            // Прокручиваемая строка с двумя колонками настроек
            Modifier scrollModifier = ScrollKt.verticalScroll(SizeKt.widthIn(modifier, 0.0F, 820.0F, 1), this.modifier);
            MeasurePolicy contentPolicy = PairMemo.rememberSelection(new Stroke(24.0F, new Corner((byte) 0)), startHorizontal, composer, 6);
            int contentKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap contentLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier contentMaterialized = ComposedKt.materialize(composer, scrollModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, contentPolicy);
            Updater.set(setLocalMap, composer, contentLocalMap);
            CaseUtils.setKeyHashAndInit(contentKeyHash, composer, setKeyHash, composer, initNode);
            Updater.set(setModifier, composer, contentMaterialized);

            // Левая колонка
            Modifier leftModifier = SizeKt.width(modifier, 396.0F);
            MeasurePolicy leftPolicy = ColumnLayout.columnMeasurePolicy(arrangement, topVertical, composer, 0);
            int leftKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap leftLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier leftMaterialized = ComposedKt.materialize(composer, leftModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, leftPolicy);
            Updater.set(setLocalMap, composer, leftLocalMap);
            CaseUtils.setKeyHashAndInit(leftKeyHash, composer, setKeyHash, composer, initNode);
            Updater.set(setModifier, composer, leftMaterialized);
            Function1 onFriendlyToggle = this.onFriendlyToggle;
            // The handler is rebuilt only when the callback or the current flag has changed, or on
            // the first composition, when rememberedValue returns the composer's empty marker.
            // Otherwise the same object is reused, so the field's click action stays stable across
            // recompositions.
            boolean friendlyChanged = composer.changed(onFriendlyToggle) | composer.changed(friendlyMode);
            Object friendlyAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (friendlyChanged || friendlyAction == empty) {
                friendlyAction = new ToggleHandler(onFriendlyToggle, friendlyMode, (byte) 7);
                composer.updateRememberedValue(friendlyAction);
            }
            // Null is passed for the label pair here, while the gender and event-of-day fields
            // supply their own pairs.
            SettingsControls.yesNoField("Дружеский", friendlyMode, (Function0) friendlyAction, SizeKt.fillMaxWidth(modifier, 1.0F), 46.0F, null, composer, 27654, 32);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 12.0F));
            Function1 onMaleToggle = this.onMaleToggle;
            boolean maleToggleChanged = composer.changed(onMaleToggle);
            boolean male = this.male;
            boolean maleChanged = maleToggleChanged | composer.changed(male);
            Object maleAction = composer.rememberedValue();
            // Same remember pattern as the friendly toggle, keyed on onMaleToggle and male.
            if (maleChanged || maleAction == empty) {
                maleAction = new ToggleHandler(onMaleToggle, male, (byte) 8);
                composer.updateRememberedValue(maleAction);
            }
            SettingsControls.yesNoField("Пол", male, (Function0) maleAction, SizeKt.fillMaxWidth(modifier, 1.0F), 46.0F, new Pair("Мужской", "Женский"), composer, 224262, 0);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 12.0F));
            Function1 onEventOfDayToggle = this.onEventOfDayToggle;
            boolean eventToggleChanged = composer.changed(onEventOfDayToggle);
            boolean eventOfDay = this.eventOfDay;
            boolean eventChanged = eventToggleChanged | composer.changed(eventOfDay);
            Object eventAction = composer.rememberedValue();
            // Same remember pattern again, keyed on onEventOfDayToggle and eventOfDay.
            if (eventChanged || eventAction == empty) {
                eventAction = new ToggleHandler(onEventOfDayToggle, eventOfDay, (byte) 9);
                composer.updateRememberedValue(eventAction);
            }
            SettingsControls.yesNoField("Событие дня", eventOfDay, (Function0) eventAction, SizeKt.fillMaxWidth(modifier, 1.0F), 46.0F, new Pair("Да", "Нет"), composer, 224262, 0);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 12.0F));
            SettingsControls.drawCaption("Голос", null, composer, 6, 2);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 6.0F));
            MeasurePolicy voicePolicy = ColumnLayout.columnMeasurePolicy(arrangement, topVertical, composer, 0);
            int voiceKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap voiceLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier voiceMaterialized = ComposedKt.materialize(composer, modifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, voicePolicy);
            Updater.set(setLocalMap, composer, voiceLocalMap);
            CaseUtils.setKeyHashAndInit(voiceKeyHash, composer, setKeyHash, composer, initNode);
            Updater.set(setModifier, composer, voiceMaterialized);
            // The replace group wraps the voice rows. Their number depends on optionGroups, so a
            // change in list size still maps onto a consistent group in the composition.
            composer.startReplaceGroup(-2088384223);
            // Кнопки голосов по четыре в ряд
            ArrayList rows = CollectionUtils.chunked((Iterable) this.optionGroups, 4);
            int size = rows.size();
            int index = 0;
            while (index < size) {
                Object row = rows.get(index);
                index++;
                List voices = (List) row;
                // Each voice row gets its own measure policy with 8-unit Stroke spacing and top
                // alignment, and then the same node sequence as above.
                MeasurePolicy voiceRowPolicy = PairMemo.rememberSelection(new Stroke(8.0F, new Corner((byte) 0)), startHorizontal, composer, 6);
                int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedKt.materialize(composer, modifier);
                UiNodeCompanion.INSTANCE.getClass();
                Function0 rowConstructor = ChatTheme.constructor;
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(rowConstructor);
                } else {
                    composer.useNode();
                }
                Updater.set(ChatTheme.setMeasurePolicy, composer, voiceRowPolicy);
                Updater.set(ChatTheme.setLocalMap, composer, rowLocalMap);
                Updater.setKeyHash(composer, rowKeyHash, ChatTheme.setKeyHash);
                Updater.init(composer, ChatTheme.initNode);
                Updater.set(ChatTheme.setModifier, composer, rowMaterialized);
                composer.startReplaceGroup(2027781100);
                for (Pair option : (List<Pair>) voices) {
                    String voiceId = (String) option.getFirst();
                    String label = (String) option.getSecond();
                    // Intrinsics.areEqual compares without failing on null, so a null
                    // selectedVoice simply leaves every voice chip unselected.
                    boolean selected = Intrinsics.areEqual(voiceId, this.selectedVoice);
                    Function1 onVoiceSelect = this.onVoiceSelect;
                    // Each chip's handler is keyed on the callback and its own voiceId. Reordering
                    // optionGroups therefore rebuilds the handlers whose slot now holds a
                    // different id.
                    boolean voiceChanged = composer.changed(onVoiceSelect) | composer.changed(voiceId);
                    Object voiceAction = composer.rememberedValue();
                    if (voiceChanged || voiceAction == empty) {
                        voiceAction = new ChoiceHandler(onVoiceSelect, voiceId, (byte) 2);
                        composer.updateRememberedValue(voiceAction);
                    }
                    SettingsControls.chipButton(label, selected, (Function0) voiceAction, null, 90.0F, 0.0F, composer, 24576, 40);
                }
                // After each voice row, an 8-unit spacer is added with the modifier returned by
                // dividerSpacing.
                SpacerKt.Spacer(composer, CaseUtils.dividerSpacing(composer, false, true, modifier, 8.0F));
            }
            SpacerKt.Spacer(composer, CaseUtils.dividerSpacing(composer, false, true, modifier, 10.0F));
            SettingsControls.drawCaption("Скорость голоса", null, composer, 6, 2);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 6.0F));
            MeasurePolicy speedPolicy = PairMemo.rememberSelection(new Stroke(8.0F, new Corner((byte) 0)), startHorizontal, composer, 6);
            int speedKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap speedLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier speedMaterialized = ComposedKt.materialize(composer, modifier);
            UiNodeCompanion.INSTANCE.getClass();
            Function0 speedConstructor = ChatTheme.constructor;
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(speedConstructor);
            } else {
                composer.useNode();
            }
            Updater.set(ChatTheme.setMeasurePolicy, composer, speedPolicy);
            Updater.set(ChatTheme.setLocalMap, composer, speedLocalMap);
            Updater.setKeyHash(composer, speedKeyHash, ChatTheme.setKeyHash);
            Updater.init(composer, ChatTheme.initNode);
            Updater.set(ChatTheme.setModifier, composer, speedMaterialized);
            composer.startReplaceGroup(1193832258);
            // Each option is a Pair of a Number speed and its label. The speed is read with
            // floatValue, so any Number subtype works.
            for (Pair option : (List<Pair>) PersonaSettings.speedOptions) {
                float speed = ((Number) option.getFirst()).floatValue();
                String label = (String) option.getSecond();
                // The tolerance absorbs float rounding. For example, voiceSpeed 1.0 against option
                // 0.995 gives a difference of 0.005, which is below 0.01, so that chip is
                // selected. Two options closer than 0.01 would both appear selected.
                boolean selected = Math.abs(speed - this.voiceSpeed) < 0.01F;
                Function1 onSpeedSelect = this.onSpeedSelect;
                boolean speedChanged = composer.changed(onSpeedSelect) | composer.changed(speed);
                Object speedAction = composer.rememberedValue();
                if (speedChanged || speedAction == empty) {
                    // SpeedHandler is used for both speed and timbre; only the callback, the value
                    // and the trailing byte differ.
                    speedAction = new SpeedHandler(onSpeedSelect, speed, (byte) 0);
                    composer.updateRememberedValue(speedAction);
                }
                SettingsControls.chipButton(label, selected, (Function0) speedAction, null, 90.0F, 0.0F, composer, 24576, 40);
            }
            SpacerKt.Spacer(composer, CaseUtils.dividerSpacing(composer, false, true, modifier, 10.0F));
            SettingsControls.drawCaption("Тембр (меньше — ниже голос)", null, composer, 6, 2);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 6.0F));
            MeasurePolicy timbrePolicy = PairMemo.rememberSelection(new Stroke(8.0F, new Corner((byte) 0)), startHorizontal, composer, 6);
            int timbreKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap timbreLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier timbreMaterialized = ComposedKt.materialize(composer, modifier);
            UiNodeCompanion.INSTANCE.getClass();
            Function0 timbreConstructor = ChatTheme.constructor;
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(timbreConstructor);
            } else {
                composer.useNode();
            }
            Updater.set(ChatTheme.setMeasurePolicy, composer, timbrePolicy);
            Updater.set(ChatTheme.setLocalMap, composer, timbreLocalMap);
            Updater.setKeyHash(composer, timbreKeyHash, ChatTheme.setKeyHash);
            Updater.init(composer, ChatTheme.initNode);
            Updater.set(ChatTheme.setModifier, composer, timbreMaterialized);
            composer.startReplaceGroup(1112072939);
            for (Pair option : (List<Pair>) PersonaSettings.pitchOptions) {
                float timbre = ((Number) option.getFirst()).floatValue();
                String label = (String) option.getSecond();
                // Uses the selectedTimbre field with the same 0.01 rule. For example, timbre 0.9
                // against 0.905 selects the chip.
                boolean selected = Math.abs(timbre - selectedTimbre) < 0.01F;
                Function1 onTimbreSelect = this.onTimbreSelect;
                boolean timbreChanged = composer.changed(onTimbreSelect) | composer.changed(timbre);
                Object timbreAction = composer.rememberedValue();
                if (timbreChanged || timbreAction == empty) {
                    timbreAction = new SpeedHandler(onTimbreSelect, timbre, (byte) 1);
                    composer.updateRememberedValue(timbreAction);
                }
                SettingsControls.chipButton(label, selected, (Function0) timbreAction, null, 90.0F, 0.0F, composer, 24576, 40);
            }
            SpacerKt.Spacer(composer, CaseUtils.dividerSpacing(composer, false, true, modifier, 10.0F));

            // Строка с именем персонажа
            Alignment.Vertical centerVertical = Alignments.CENTER_VERTICALLY;
            // Unlike the other chip rows, the name row centres its children vertically, so the
            // 120-wide label lines up with the chips.
            MeasurePolicy nameRowPolicy = PairMemo.rememberSelection(new Stroke(8.0F, new Corner((byte) 0)), centerVertical, composer, 54);
            int nameKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap nameLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier nameMaterialized = ComposedKt.materialize(composer, modifier);
            UiNodeCompanion.INSTANCE.getClass();
            constructor = ChatTheme.constructor;
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            setMeasurePolicy = ChatTheme.setMeasurePolicy;
            Updater.set(setMeasurePolicy, composer, nameRowPolicy);
            setLocalMap = ChatTheme.setLocalMap;
            Updater.set(setLocalMap, composer, nameLocalMap);
            Integer boxedNameKeyHash = nameKeyHash;
            setKeyHash = ChatTheme.setKeyHash;
            Updater.setKeyHash(composer, boxedNameKeyHash, setKeyHash);
            initNode = ChatTheme.initNode;
            Updater.init(composer, initNode);
            setModifier = ChatTheme.setModifier;
            Updater.set(setModifier, composer, nameMaterialized);
            // For example, name "Bot" gives "Имя: Bot".
            String nameText = "Имя: ".concat(name);
            long nameSize = q72.a;
            long titleColor = palette.titleColor;
            TextKt.Text(nameText, SizeKt.width(modifier, 120.0F), titleColor, nameSize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3120, 0, 65520);
            String characterName = this.characterName;
            // Whether the rename chip is highlighted depends on characterName, not on the
            // displayed name. A set, non-blank characterName shows as highlighted.
            SettingsControls.chipButton("Переименовать", !StringUtils.isBlank(characterName), onRename, null, 150.0F, 0.0F, composer, 24582, 40);
            // The two branches open groups with different keys and share the single
            // endReplaceGroup below. The reset chip's appearing and disappearing is therefore
            // recorded as a separate group and does not shift the slots that follow.
            if (!StringUtils.isBlank(characterName)) {
                composer.startReplaceGroup(-1731660392);
                SettingsControls.chipButton("Сбросить", false, onResetName, null, 110.0F, 0.0F, composer, 24630, 40);
            } else {
                composer.startReplaceGroup(-1830544223);
            }
            composer.endReplaceGroup();
            // Closes the name row before the photo caption starts.
            composer.endNode();
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 10.0F));
            SettingsControls.drawCaption("Фото", null, composer, 6, 2);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 6.0F));
            MeasurePolicy photoPolicy = PairMemo.rememberSelection(new Stroke(8.0F, new Corner((byte) 0)), startHorizontal, composer, 6);
            int photoKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap photoLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier photoMaterialized = ComposedKt.materialize(composer, modifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, photoPolicy);
            Updater.set(setLocalMap, composer, photoLocalMap);
            CaseUtils.setKeyHashAndInit(photoKeyHash, composer, setKeyHash, composer, initNode);
            Updater.set(setModifier, composer, photoMaterialized);
            String photoUri = this.photoUri;
            // Exactly one of the two photo chips is highlighted: replace when a custom URI is set,
            // restore when it is empty.
            boolean customPhoto = !(photoUri.length() == 0);
            SettingsControls.chipButton("Заменить (фото/GIF/видео)", customPhoto, this.onReplacePhoto, null, 194.0F, 0.0F, composer, 24582, 40);
            SettingsControls.chipButton("Вернуть портрет", photoUri.length() == 0, onRestorePortrait, null, 194.0F, 0.0F, composer, 24582, 40);
            // Closes the row holding the two photo chips; the status line below sits outside it.
            composer.endNode();
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 4.0F));
            String photoStatus;
            // An empty URI shows the built-in portrait line. Otherwise the ordinal of
            // PersonaSettings.getMediaType picks the text: 0 for a photo from disk, 1 for a GIF, 2
            // for a video.
            if (photoUri.length() == 0) {
                photoStatus = "Сейчас: встроенный ИИ-портрет";
            } else {
                int mediaType = PersonaSettings.getMediaType(photoUri).ordinal();
                if (mediaType != 0) {
                    if (mediaType != 1) {
                        if (mediaType != 2) {
                            // Any other ordinal calls reportUnknown and returns null from invoke.
                            // The rest of the card is then not drawn for this composition.
                            CoroutineErrors.reportUnknown();
                            return null;
                        }
                        photoStatus = "Сейчас: своё видео";
                    } else {
                        photoStatus = "Сейчас: своя анимированная картинка (GIF)";
                    }
                } else {
                    photoStatus = "Сейчас: своё фото с диска";
                }
            }
            long captionSize = q72.b;
            TextKt.Text(photoStatus, null, palette.bodyColor, captionSize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65522);
            composer.endNode();

            // Правая колонка: параметры запроса и системный промпт
            Modifier rightModifier = SizeKt.width(modifier, 400.0F);
            MeasurePolicy rightPolicy = ColumnLayout.columnMeasurePolicy(arrangement, topVertical, composer, 0);
            int rightKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rightLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rightMaterialized = ComposedKt.materialize(composer, rightModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, rightPolicy);
            Updater.set(setLocalMap, composer, rightLocalMap);
            CaseUtils.setKeyHashAndInit(rightKeyHash, composer, setKeyHash, composer, initNode);
            Updater.set(setModifier, composer, rightMaterialized);
            SettingsControls.drawCaption("Параметры запроса", null, composer, 6, 2);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 6.0F));
            GenerationParams genParams = generationParams;
            // Decimals go through formatDecimal and the integers are appended as they are. With
            // maxTokens 512 and history 10 the line ends with "max_tokens 512 · presence_penalty "
            // plus the formatted penalty, then " · история 10".
            String temperature = PersonaSettings.formatDecimal(genParams.temperature);
            String topP = PersonaSettings.formatDecimal(genParams.topP);
            int maxTokens = genParams.maxTokens;
            String presencePenalty = PersonaSettings.formatDecimal(genParams.presencePenalty);
            int history = genParams.history;
            TextKt.Text(CaseUtils.builderOf("temperature ", temperature, " · top_p ", topP, " · max_tokens ").append(maxTokens)
                    .append(" · presence_penalty ").append(presencePenalty)
                    .append(" · история ").append(history).toString(), null, palette.bodyColor,
                    captionSize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65522);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 8.0F));
            SettingsControls.chipButton("Изменить параметры", false, onEditParams, null, 194.0F, 0.0F, composer, 24630, 40);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 12.0F));
            SettingsControls.drawCaption("Системный промпт", null, composer, 6, 2);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 6.0F));
            // Built from the inside out: full width, a fixed height of 92, clipping to a 12-unit
            // corner, then the panel background, a 1-unit outline border, and finally scrolling
            // through promptModifier. Long prompts scroll inside the box instead of growing it.
            Modifier promptBox = ScrollKt.verticalScroll(BorderKt.border(BackgroundKt.background(ClipKt.clip(SizeKt.height(SizeKt.fillMaxWidth(modifier, 1.0F), 92.0F), RoundedShapes.corner(12.0F)), palette.panelColor, defaultCorner), 1.0F, palette.outline,
                    RoundedShapes.corner(12.0F)), promptModifier);
            MeasurePolicy promptPolicy = BoxKt.boxMeasurePolicy(topStart, false);
            int promptKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap promptLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier promptMaterialized = ComposedKt.materialize(composer, promptBox);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, promptPolicy);
            Updater.set(setLocalMap, composer, promptLocalMap);
            CaseUtils.setKeyHashAndInit(promptKeyHash, composer, setKeyHash, composer, initNode);
            Updater.set(setModifier, composer, promptMaterialized);
            String customPrompt = this.customPrompt;
            // Пустой или пробельный промпт заменяется шаблонным
            String text;
            // A non-null, non-blank customPrompt is shown as it is. For both null and blank, the
            // text falls back to DefaultNames.defaultName(voice.name).
            if (customPrompt != null) {
                if (!StringUtils.isBlank(customPrompt)) {
                    text = customPrompt;
                } else {
                    text = null;
                }
                if (text == null) {
                    text = DefaultNames.defaultName(voice.name);
                }
            } else {
                text = DefaultNames.defaultName(voice.name);
            }
            TextKt.Text(text, PaddingKt.padding(modifier, 12.0F), palette.bodyColor, captionSize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3120, 0, 65520);
            // Closes the prompt box, so the edit chip and the status line sit below it in the
            // right column.
            composer.endNode();
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 8.0F));
            // The edit chip is highlighted only when a non-blank custom prompt exists; the same
            // test picks the status sentence below.
            SettingsControls.chipButton("Редактировать промпт",
                    !(customPrompt == null || StringUtils.isBlank(customPrompt)), onEditPrompt, null, 194.0F, 0.0F, composer, 24582, 40);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 4.0F));
            TextKt.Text(customPrompt != null && !StringUtils.isBlank(customPrompt)
                    ? "Сейчас: ваш отредактированный промпт"
                    : "Сейчас: шаблонный промпт (правок нет)",
                    null, palette.bodyColor, captionSize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65522);
            // Unlike the earlier calls, this one passes true as dividerSpacing's first flag, and
            // the spacer is 10 units.
            SpacerKt.Spacer(composer, CaseUtils.dividerSpacing(composer, true, true, modifier, 10.0F));
            Modifier closeModifier = SizeKt.width(modifier, 200.0F);
            // The close control is 200 units wide and calls onClose directly, with no remembered
            // wrapper.
            SettingsControls.drawIcon("Закрыть", this.onClose, closeModifier, composer, 390);
            composer.endNode();
            composer.endNode();
        } else {
            // Reached only when the skip test above allows skipping; the previously composed card
            // stays on screen unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
