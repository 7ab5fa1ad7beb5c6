/*
 * Draws a messenger's chat screen with Jetpack Compose by calling the Composer directly: a
 * no-connection banner, a centred info pill, the chat header, the message input bar, one message
 * bubble, and the full screen that combines them. chatMessageList finds the open room in
 * MessengerState and turns its messages into a remembered list of day separators and message
 * items. It stacks the header, an optional banner, a lazy list and the input bar in one column.
 * The draft text lives in saveable state owned by chatMessageList and reaches messageInputBar
 * together with a submit action that wraps onSend. Every function runs in the same order: start a
 * restart group, fold the parameter changes into a bitmask, emit nodes or skip, then end the group
 * and register a scope that calls the function again with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function2;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.input.key.KeyInputModifierKt;

/**
 * Holds only static composables. No instance is created and no field is declared, so all state
 * lives in the Composer's remembered slots.
 */
public abstract class ChatScreens {

    /** Глобальный баннер «нет связи». */
    public static final void noConnectionBanner(final Composer composer, final int changed) {
        composer.startRestartGroup(1720914086);
        // The function has no parameters of its own, so only the low flag bits of changed count.
        // (changed & 3) == 2 lets the group be skipped, and bit 0 is passed on as the flag that
        // forces execution.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            final Modifier box1 = Sizes.fillFraction(ModifierBase.base, 1.0F);
            final long accent = Palette.accent;
            // The modifier order matters: full width, then a rounded background of the accent
            // colour at 18% alpha, then padding of 16 by 10. Because the padding comes after the
            // background, it lies inside the tinted area around the text.
            final Modifier padded = Paddings.paddingHV(
                    Backgrounds.background(box1, ChromaColors.withAlpha(accent, 0.18F), CornerSizes.cornerSize(10.0F)),
                    16.0F, 10.0F);
            final MeasurePolicy measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false);
            // The composite key hash, the current locals and the materialized modifier are read
            // before the node starts, so they describe this call site and not a child.
            final int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            final Modifier materialized = Materializers.materialize(composer, padded);
            final Function0 nodeFactory = ChatTheme.nodeFactory;
            // This same emit sequence repeats for every layout node in the file: create the node
            // on first insertion or reuse the existing one, then set the measure policy, locals,
            // hash, block and modifier. Each startReusableNode needs exactly one matching endNode.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerUpdaters.set(ChatTheme.setMeasurePolicy, composer, measurePolicy);
            ComposerUpdaters.set(ChatTheme.setDensity, composer, locals);
            ComposerUpdaters.setHash(composer, hash, ChatTheme.setHash);
            ComposerUpdaters.setBlock(composer, ChatTheme.setBlock);
            ComposerUpdaters.set(ChatTheme.setLayout, composer, materialized);
            TextComposables.Text("Нет связи — сообщения отправятся позже", null, accent,
                    TextUnits.sp(18), null, 0L, null, 0L, 0, false, 0, null, null, composer, 3078, 0, 65522);
            composer.endNode();
        } else {
            // Nothing changed, so the previously emitted box and text stay as they are.
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when the runtime keeps no restartable scope. Otherwise the
        // lambda stores the original changed value so that this scope alone can be recomposed
        // later.
        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new NoConnectionUpdate(changed, (byte) 13));
        }
    }

    /** Информационная строка по центру, в плашке. */
    public static final void infoLine(final String text, final Composer composer, final int changed) {
        composer.startRestartGroup(519541635);
        // The text slot uses bits 1 to 3: 4 means changed and 2 means the same. Example: changed =
        // 0 and the same text gives mask = 2, so (mask & 3) == 2 and the group may be skipped. New
        // text gives 4, so it runs.
        final int mask = changed | (composer.changed(text) ? 4 : 2);
        if (composer.shouldExecute((mask & 3) != 2, mask & 1)) {
            final Modifier base1 = ModifierBase.base;
            // The outer box spans the full width and places its child at top centre, which centres
            // the pill horizontally.
            final Modifier fill = Sizes.fillFraction(base1, 1.0F);
            final MeasurePolicy measurePolicy2 = BoxPolicies.boxMeasurePolicy(Alignments.TOP_CENTER, false);
            final int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            final Modifier materialized = Materializers.materialize(composer, fill);
            final Function0 nodeFactory = ChatTheme.nodeFactory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            final Function2 composeNode = ChatTheme.setMeasurePolicy;
            ComposerUpdaters.set(composeNode, composer, measurePolicy2);
            final Function2 set2 = ChatTheme.setDensity;
            ComposerUpdaters.set(set2, composer, locals);
            final Integer boxedHash = hash;
            final Function2 set3 = ChatTheme.setHash;
            ComposerUpdaters.setHash(composer, boxedHash, set3);
            final Function1 setBlock = ChatTheme.setBlock;
            ComposerUpdaters.setBlock(composer, setBlock);
            final Function2 set4 = ChatTheme.setLayout;
            ComposerUpdaters.set(set4, composer, materialized);
            // paddingFrom is applied before the background, so the vertical gap sits outside the
            // pill. The 14 by 4 padding after the background sits inside it.
            final Modifier padHV = Paddings.paddingHV(
                    Backgrounds.background(Paddings.paddingFrom(base1, 0.0F, 10.0F, 1), Palette.surface, CornerSizes.cornerSize(10.0F)),
                    14.0F, 4.0F);
            final MeasurePolicy measurePolicy3 = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false);
            final int hash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            final Modifier pill = Materializers.materialize(composer, padHV);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerUpdaters.set(composeNode, composer, measurePolicy3);
            ComposerUpdaters.set(set2, composer, locals2);
            // Combines the hash update and the block update for the inner node in one call.
            Strings.setHashAndBlock(hash2, composer, set3, composer, setBlock);
            ComposerUpdaters.set(set4, composer, pill);
            // mask & 0xe passes the text slot's change bits on to Text, so Text can skip when the
            // string is unchanged.
            TextComposables.Text(text, null, Palette.onSurface, TextUnits.sp(14), null, 0L, null, 0L, 0, false, 0, null, null, composer, mask & 0xe | 0xc00, 0, 65522);
            // Two nodes are open here: the first endNode closes the pill and the second closes the
            // full-width box.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new InfoLineUpdate((byte) 13, changed, text));
        }
    }

    /** Шапка чата: кнопка «назад», название, статус связи и счётчик участников. */
    public static final void chatHeader(final String title, final boolean syncOk, final int memberCount, final Function0 onBack, final boolean compact, final Composer composer, final int changed) {
        composer.startRestartGroup(1005532492);
        int mask;
        // Slots whose bits the caller already filled in are kept as they are. Only the unknown
        // ones are compared: title in 0xe, syncOk in 0x70, memberCount in 0x380, onBack in 0x1c00
        // and compact in 0xe000.
        if ((changed & 6) == 0) {
            mask = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            mask = changed;
        }
        if ((changed & 0x30) == 0) {
            mask |= composer.changed(syncOk) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            mask |= composer.changed(memberCount) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            mask |= composer.changedInstance(onBack) ? 2048 : 1024;
        }
        final int finalMask = (changed & 0x6000) == 0 ? mask | (composer.changed(compact) ? 16384 : 8192) : mask;
        // 0x2493 keeps the low bit of each of the five slots plus bit 0. When all five are "same"
        // the mask is 2|16|128|1024|8192 = 9362 and the header may be skipped. When only the title
        // changes, the first slot becomes 4, the result is 9364, and 9364 & 0x2493 = 9360, so the
        // header is drawn.
        if (composer.shouldExecute((finalMask & 0x2493) != 9362, finalMask & 1)) {
            final Modifier base = ModifierBase.base;
            final Modifier fill = Sizes.fillFraction(base, 1.0F);
            final Alignment.Vertical centerHorizontal = Alignments.CENTER_VERTICALLY;
            // The outer row fills the width and centres its children vertically. It holds the left
            // group and, in wide mode, the member count.
            final MeasurePolicy rememberSelection = PairMemo.rememberSelection(Alignments.centerHAlign, centerHorizontal, composer, 54);
            final int nav = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            final Modifier modifier = Materializers.materialize(composer, fill);
            final Function0 nodeFactory = ChatTheme.nodeFactory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            final Function2 setMeasure = ChatTheme.setMeasurePolicy;
            ComposerUpdaters.set(setMeasure, composer, rememberSelection);
            final Function2 setDensity = ChatTheme.setDensity;
            ComposerUpdaters.set(setDensity, composer, locals);
            final Integer hashed = nav;
            final Function2 setHash = ChatTheme.setHash;
            ComposerUpdaters.setHash(composer, hashed, setHash);
            final Function1 setBlock = ChatTheme.setBlock;
            ComposerUpdaters.setBlock(composer, setBlock);
            final Function2 setLayout = ChatTheme.setLayout;
            ComposerUpdaters.set(setLayout, composer, modifier);
            // The inner row keeps the back button, the spacer and the title column together at the
            // start.
            final MeasurePolicy selection = PairMemo.rememberSelection(Alignments.startAlign, centerHorizontal, composer, 48);
            final int nav2 = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            final Modifier modifier2 = Materializers.materialize(composer, base);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerUpdaters.set(setMeasure, composer, selection);
            ComposerUpdaters.set(setDensity, composer, locals2);
            Strings.setHashAndBlock(nav2, composer, setHash, composer, setBlock);
            ComposerUpdaters.set(setLayout, composer, modifier2);
            // Moves onBack's bits (0x1c00, shifted right by 6 into 0x70) and compact's bits
            // (0xe000, unchanged) into the slots the button uses for its second and fifth
            // arguments.
            Buttons.TextButton(compact ? "‹" : "‹ Назад", onBack, null, false, compact, composer, finalMask >> 6 & 0x70 | finalMask & 0xe000, 12);
            // The gap after the back button is 10 in compact mode and 16 otherwise. The button
            // label also shortens to the bare arrow.
            Spacers.Spacer(composer, Sizes.widthOf(base, compact ? 10.0F : 16.0F));
            final MeasurePolicy columnPolicy = RowPolicies.rowPolicy(Alignments.centerAlign, Alignments.START_HORIZONTAL, composer, 0);
            final int nav3 = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap locals3 = composer.getCurrentCompositionLocalMap();
            final Modifier modifier3 = Materializers.materialize(composer, base);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerUpdaters.set(setMeasure, composer, columnPolicy);
            ComposerUpdaters.set(setDensity, composer, locals3);
            Strings.setHashAndBlock(nav3, composer, setHash, composer, setBlock);
            ComposerUpdaters.set(setLayout, composer, modifier3);
            // The title is 20 sp in compact mode and 28 sp otherwise. finalMask & 0xe forwards the
            // title's change bits.
            TextComposables.Text(title, null, Palette.textPrimary, TextUnits.sp(compact ? 20 : 28), BorderColors.heading, 0L, null, 0L, 0, false, 1, null, null, composer, finalMask & 0xe | 0x30000, 3072, 57298);
            // The status dot's text and colour follow syncOk only. The separate network flag
            // drives the banner in chatMessageList.
            TextComposables.Text(syncOk ? "● на связи" : "● нет связи", null, syncOk ? Palette.online : Palette.offline, compact ? TextUnits.sp(12) : TextUnits.sp(15), null, 0L, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65522);
            // Closes the title column first, then the inner row. The outer row stays open for the
            // member count.
            composer.endNode();
            composer.endNode();
            // Each branch opens a replaceable group with its own key, so the runtime can tell the
            // two branches apart when compact flips. Example: memberCount 3 shows the participants
            // label with the number, while 2 or fewer shows "личный чат".
            if (!compact) {
                composer.startReplaceableGroup(-638941910);
                TextComposables.Text(memberCount > 2 ? Strings.format(memberCount, "участников: ") : "личный чат", null, Palette.onSurface, TextUnits.sp(15), null, 0L, null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65522);
            } else {
                composer.startReplaceableGroup(-644565806);
            }
            composer.endReplaceGroup();
            // Closes the outer row opened at the top of the header.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ChatHeaderLambda(title, syncOk, memberCount, onBack, compact, changed));
        }
    }

    /** Поле ввода сообщения с рамкой фокуса и кнопка «Отправить». */
    public static final void messageInputBar(final String text, final FunctionOne onValueChange, final Action2 onSend, final boolean compact, final Composer composer, final int changed) {
        composer.startRestartGroup(-1316048425);
        int mask;
        if ((changed & 6) == 0) {
            mask = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            mask = changed;
        }
        if ((changed & 0x30) == 0) {
            mask |= composer.changedInstance(onValueChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            mask |= composer.changedInstance(onSend) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            mask |= composer.changed(compact) ? 2048 : 1024;
        }
        // 0x493 covers the four parameter slots plus bit 0. The value 1170 = 2|16|128|1024 means
        // every slot reports "same", which allows the skip.
        if (composer.shouldExecute((mask & 0x493) != 1170, mask & 1)) {
            // Reads the local software keyboard controller. The click and focus handlers below
            // capture it and are rebuilt whenever it changes.
            final Object clipboardAccess = composer.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
            // Remembered slots are read in call order. The focused flag, the two FocusRequesters,
            // the interaction source and the three handlers must keep this sequence on every run,
            // or a slot would be cast to the wrong type.
            Object rememberState = composer.rememberedValue();
            final Object empty = Markers.EMPTY;
            if (rememberState == empty) {
                // focused starts as false on first composition and drives the border thickness and
                // colour below.
                rememberState = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberState);
            }
            final MutableState focused = (MutableState) rememberState;
            Object rememberState2 = composer.rememberedValue();
            if (rememberState2 == empty) {
                rememberState2 = new FocusRequester();
                composer.updateRememberedValue(rememberState2);
            }
            // sendState is attached to the send button's modifier and given to SendAction.
            // fieldState, below, is attached to the input field and given to ClickHandler.
            final FocusRequester sendState = (FocusRequester) rememberState2;
            Object rememberState3 = composer.rememberedValue();
            if (rememberState3 == empty) {
                rememberState3 = new FocusRequester();
                composer.updateRememberedValue(rememberState3);
            }
            final FocusRequester fieldState = (FocusRequester) rememberState3;
            final RoundedCornerShape cornerSize = CornerSizes.cornerSize(14.0F);
            final Modifier base = ModifierBase.base;
            final Modifier modifier = Sizes.fillFraction(base, 1.0F);
            final Alignment.Vertical centerHorizontal = Alignments.CENTER_VERTICALLY;
            // The row lines up the weighted input pill, a spacer and the send button, centred
            // vertically.
            final MeasurePolicy row = PairMemo.rememberSelection(Alignments.startAlign, centerHorizontal, composer, 48);
            final int id = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            final Modifier materialized = Materializers.materialize(composer, modifier);
            final Function0 nodeFactory = ChatTheme.nodeFactory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            final Function2 setMeasure = ChatTheme.setMeasurePolicy;
            ComposerUpdaters.set(setMeasure, composer, row);
            final Function2 setDensity = ChatTheme.setDensity;
            ComposerUpdaters.set(setDensity, composer, locals);
            final Integer valueOf = id;
            final Function2 setHash = ChatTheme.setHash;
            ComposerUpdaters.setHash(composer, valueOf, setHash);
            final Function1 setBlock = ChatTheme.setBlock;
            ComposerUpdaters.setBlock(composer, setBlock);
            final Function2 setLayout = ChatTheme.setLayout;
            ComposerUpdaters.set(setLayout, composer, materialized);
            // В фокусе рамка толще и цвета акцента
            final Modifier pillBorder = Borders.border(
                    Backgrounds.background(new WeightModifier(1.0F, true), Palette.inputBackground, cornerSize),
                    ((Boolean) focused.getValue()).booleanValue() ? 3.0F : 1.0F,
                    ((Boolean) focused.getValue()).booleanValue() ? Palette.accent : Palette.disabled,
                    cornerSize);
            // The interaction source for the clickable pill is the stored slot value, or a default
            // from Strings.rememberDefault on the first run.
            final Object indicationValue = composer.rememberedValue();
            final MutableInteractionSource holder = (MutableInteractionSource) (indicationValue == empty ? Strings.rememberDefault(composer) : indicationValue);
            final boolean changedClip = composer.changed(clipboardAccess);
            Object clickValue = composer.rememberedValue();
            // ClickHandler is rebuilt on the first run or when the keyboard controller changes. A
            // tap anywhere on the pill reaches it together with fieldState.
            if (changedClip || clickValue == empty) {
                clickValue = new ClickHandler(fieldState, clipboardAccess, (byte) 16);
                composer.updateRememberedValue(clickValue);
            }
            final Modifier clickable = ClickModifiers.clickable(pillBorder, holder, (Action2) clickValue);
            final boolean changedClip2 = composer.changed(clipboardAccess);
            Object stateValue = composer.rememberedValue();
            // FieldFocusToggle receives the focused state, the same state the border reads, and is
            // used as the focus callback of the pill.
            if (changedClip2 || stateValue == empty) {
                stateValue = new FieldFocusToggle(clipboardAccess, focused, (byte) 2);
                composer.updateRememberedValue(stateValue);
            }
            final Modifier focusable = FocusModifiers.focusModifier(clickable, (FunctionOne) stateValue);
            // (mask & 0x380) == 256 holds only when onSend's slot reports changed (4 shifted into
            // that slot). A "same" report (128) keeps the cached SendAction.
            final boolean changedSend = (mask & 0x380) == 256;
            Object sendValue = composer.rememberedValue();
            if (changedSend || sendValue == empty) {
                sendValue = new SendAction(sendState, onSend, (byte) 5);
                composer.updateRememberedValue(sendValue);
            }
            // Key events on the focused pill go to SendAction, which holds onSend and sendState.
            final Modifier withTrailing = KeyInputModifierKt.onKeyEvent(focusable, (FunctionOne) sendValue);
            final float padH;
            final float padV;
            // Padding is applied after the border and background, so it forms the inner margin of
            // the pill: 12 by 12 in compact mode, 18 by 16 otherwise.
            if (compact) {
                padH = 12.0F;
                padV = 12.0F;
            } else {
                padH = 18.0F;
                padV = 16.0F;
            }
            final Modifier paddingHV = Paddings.paddingHV(withTrailing, padH, padV);
            final MeasurePolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_END, false);
            final int id2 = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            final Modifier materialized2 = Materializers.materialize(composer, paddingHV);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerUpdaters.set(setMeasure, composer, boxPolicy);
            ComposerUpdaters.set(setDensity, composer, locals2);
            Strings.setHashAndBlock(id2, composer, setHash, composer, setBlock);
            ComposerUpdaters.set(setLayout, composer, materialized2);
            // The placeholder appears only while text is empty and is emitted before the field
            // inside the same box. Each branch has its own group key.
            if (text.length() == 0) {
                composer.startReplaceableGroup(1938378102);
                TextComposables.Text("Написать сообщение…", null, Palette.onSurface, compact ? TextUnits.sp(15) : TextUnits.sp(20), null, 0L, null, 0L, 0, false, 0, null, null, composer, 6, 0, 65522);
            } else {
                composer.startReplaceableGroup(1926317025);
            }
            composer.endReplaceGroup();
            final TextStyle style = TextStyles.create(Palette.textPrimary, compact ? TextUnits.sp(16) : TextUnits.sp(20), null, 0L, null, 0, 0L, 16777212);
            final Brush cursorBrush = ColorValue.solid(Palette.accent);
            // mask & 0xe | mask & 0x70 forwards the change bits of text and onValueChange
            // unchanged, since they sit in the same first two slots of inputField.
            CommonUi.inputField(text, onValueChange, BrushModifiers.brushBackground(Sizes.fillFraction(base, 1.0F), fieldState), style, cursorBrush, composer, mask & 0xe | mask & 0x70);
            // Closes the padded box that holds the placeholder and the field. The row stays open
            // for the spacer and the button.
            composer.endNode();
            Spacers.Spacer(composer, Sizes.widthOf(base, compact ? 8.0F : 12.0F));
            // onSend's bits (0x380) are shifted right by 3 into slot 1, and compact's bits
            // (0x1c00) are shifted left by 3 into slot 4, to match the button's argument order.
            Buttons.TextButton(compact ? "➤" : "Отправить", onSend, BrushModifiers.brushBackground(base, sendState), true, compact, composer, mask >> 3 & 0x70 | 0xc00 | mask << 3 & 0xe000, 0);
            // Closes the row. Together with the earlier endNode, this balances the two
            // startReusableNode calls.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new MessageInputBarLambda(text, onValueChange, onSend, compact, changed, (byte) 1));
        }
    }

    /** Пузырь сообщения с выравниванием слева/справа, временем и статусом доставки. */
    public static final void messageBubble(final MatrixMessage message, final boolean compact, final Composer composer, final int changed) {
        final Alignment.Horizontal topVAlign = Alignments.START_HORIZONTAL;
        final Alignment.Horizontal bottomVAlign = Alignments.END_HORIZONTAL;
        composer.startRestartGroup(-123815281);
        // Both slots are always compared here. Example: the same message with a changed compact
        // flag gives 2|32 = 34, and 34 & 0x13 = 2, so the bubble is redrawn. When both are the
        // same, 2|16 = 18 matches and the bubble may be skipped.
        final int scopeMask = changed | (composer.changed(message) ? 4 : 2) | (composer.changed(compact) ? 32 : 16);
        if (composer.shouldExecute((scopeMask & 0x13) != 18, scopeMask & 1)) {
            final boolean isMe = message.mine;
            final DeliveryStatus deliveryStatus = message.status;
            final Modifier base = ModifierBase.base;
            // The vertical gap between bubbles is 2 in compact mode and 4 otherwise. The row
            // always spans the full width so that it can push the bubble to either side.
            final Modifier modifier = Paddings.paddingFrom(Sizes.fillFraction(base, 1.0F), 0.0F, compact ? 2.0F : 4.0F, 1);
            final Arrangement.Horizontal startAlign = Alignments.startAlign;
            // The row's arrangement puts own messages (mine) at the end and others at the start.
            // The BOTTOM alignment lines up children at their lower edge.
            final MeasurePolicy outer = PairMemo.rememberSelection(isMe ? Alignments.endAlign : startAlign, Alignments.BOTTOM, composer, 0);
            final int p0 = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap p1 = composer.getCurrentCompositionLocalMap();
            final Modifier outerModifier = Materializers.materialize(composer, modifier);
            final Function0 nodeFactory = ChatTheme.nodeFactory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            final Function2 setMeasure = ChatTheme.setMeasurePolicy;
            ComposerUpdaters.set(setMeasure, composer, outer);
            final Function2 setDensity = ChatTheme.setDensity;
            ComposerUpdaters.set(setDensity, composer, p1);
            final Integer valueOf = p0;
            final Function2 setHash = ChatTheme.setHash;
            ComposerUpdaters.setHash(composer, valueOf, setHash);
            final Function1 setBlock = ChatTheme.setBlock;
            ComposerUpdaters.setBlock(composer, setBlock);
            final Function2 setLayout = ChatTheme.setLayout;
            ComposerUpdaters.set(setLayout, composer, outerModifier);
            // The column aligns the sender name and the bubble to the same side as the row:
            // END_HORIZONTAL for own messages, START_HORIZONTAL for others.
            final Alignment.Horizontal header = isMe ? bottomVAlign : topVAlign;
            final Arrangement.HorizontalOrVertical centerAlign = Alignments.centerAlign;
            final MeasurePolicy column = RowPolicies.rowPolicy(centerAlign, header, composer, 0);
            final int p0b = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap p1b = composer.getCurrentCompositionLocalMap();
            final Modifier columnModifier = Materializers.materialize(composer, base);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerUpdaters.set(setMeasure, composer, column);
            ComposerUpdaters.set(setDensity, composer, p1b);
            Strings.setHashAndBlock(p0b, composer, setHash, composer, setBlock);
            ComposerUpdaters.set(setLayout, composer, columnModifier);
            // Имя отправителя над пузырём — только для входящих
            if (!isMe) {
                composer.startReplaceableGroup(-1495961710);
                TextComposables.Text(message.sender, null, Palette.onSurface, compact ? TextUnits.sp(12) : TextUnits.sp(14), null, 0L, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65522);
                Spacers.Spacer(composer, Sizes.heightOf(base, 2.0F));
            } else {
                composer.startReplaceableGroup(-1502992231);
            }
            composer.endReplaceGroup();
            // The bubble is as wide as its body, at most 300 in compact mode and 720 otherwise.
            final Modifier sizedBackground = Backgrounds.background(Sizes.widthAtMost(compact ? 300.0F : 720.0F), isMe ? Palette.outgoingBubble : Palette.incomingBubble, CornerSizes.cornerSize(16.0F));
            // The vertical padding starts at 12 and is lowered to 8 only in compact mode. That
            // gives 12 by 8 in compact mode and 18 by 12 otherwise.
            float contentPadV = 12.0F;
            final float contentPadH;
            if (compact) {
                contentPadH = 12.0F;
                contentPadV = 8.0F;
            } else {
                contentPadH = 18.0F;
            }
            final Modifier contentPadding = Paddings.paddingHV(sizedBackground, contentPadH, contentPadV);
            final MeasurePolicy boxMeasure = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false);
            final int p0c = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap p1c = composer.getCurrentCompositionLocalMap();
            final Modifier materialized = Materializers.materialize(composer, contentPadding);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerUpdaters.set(setMeasure, composer, boxMeasure);
            ComposerUpdaters.set(setDensity, composer, p1c);
            Strings.setHashAndBlock(p0c, composer, setHash, composer, setBlock);
            ComposerUpdaters.set(setLayout, composer, materialized);
            final long textColor;
            if (isMe) {
                // An own message that is still SENDING has its body text at 75% alpha. Other own
                // messages use full outgoingText, and incoming ones use textPrimary.
                textColor = deliveryStatus == DeliveryStatus.SENDING ? ChromaColors.withAlpha(Palette.outgoingText, 0.75F) : Palette.outgoingText;
            } else {
                textColor = Palette.textPrimary;
            }
            // The time and status colour is outgoingText at 80% alpha for own messages and
            // onSurface for incoming ones.
            long metaColor = isMe ? ChromaColors.withAlpha(Palette.outgoingText, 0.8F) : Palette.onSurface;
            final MeasurePolicy bodyColumn = RowPolicies.rowPolicy(centerAlign, topVAlign, composer, 0);
            final int bodyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap bodyLocals = composer.getCurrentCompositionLocalMap();
            final Modifier bodyModifier = Materializers.materialize(composer, base);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerUpdaters.set(setMeasure, composer, bodyColumn);
            ComposerUpdaters.set(setDensity, composer, bodyLocals);
            Strings.setHashAndBlock(bodyHash, composer, setHash, composer, setBlock);
            ComposerUpdaters.set(setLayout, composer, bodyModifier);
            TextComposables.Text(message.body, null, textColor, compact ? TextUnits.sp(16) : TextUnits.sp(22), null, 0L, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65522);
            // The time and status row sits at the END_HORIZONTAL side of the body column, under
            // the text, with a small padding.
            final Modifier statusModifier = Paddings.paddingEdges(new AlignModifier(bottomVAlign), 0.0F, 2.0F, 0.0F, 0.0F, 13);
            final MeasurePolicy statusRow = PairMemo.rememberSelection(startAlign, Alignments.CENTER_VERTICALLY, composer, 48);
            final int statusRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap statusRowLocals = composer.getCurrentCompositionLocalMap();
            final Modifier statusRowModifier = Materializers.materialize(composer, statusModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerUpdaters.set(setMeasure, composer, statusRow);
            ComposerUpdaters.set(setDensity, composer, statusRowLocals);
            Strings.setHashAndBlock(statusRowHash, composer, setHash, composer, setBlock);
            ComposerUpdaters.set(setLayout, composer, statusRowModifier);
            // The timestamp is formatted by Buttons.formatTime for both own and incoming messages.
            TextComposables.Text(Buttons.formatTime(message.ts), null, metaColor, compact ? TextUnits.sp(10) : TextUnits.sp(12), null, 0L, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65522);
            // Значок статуса доставки — только для своих сообщений
            if (isMe) {
                composer.startReplaceableGroup(1476958621);
                Spacers.Spacer(composer, Sizes.widthOf(base, 4.0F));
                // The status icon is picked from the enum ordinal: 0 gives "⏱", 1 gives "✓" and 2
                // gives "!". Any other ordinal goes to Errors.unreachable.
                final int ordinal = deliveryStatus.ordinal();
                final String statusText;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            Errors.unreachable();
                            return;
                        }
                        statusText = "!";
                    } else {
                        statusText = "✓";
                    }
                } else {
                    statusText = "⏱";
                }
                // isMe is always true inside this branch, so ordinal 2 switches the icon to full
                // outgoingText instead of the 80% alpha colour used for the time.
                if (ordinal == 2) {
                    metaColor = isMe ? Palette.outgoingText : Palette.offline;
                }
                TextComposables.Text(statusText, null, metaColor, compact ? TextUnits.sp(10) : TextUnits.sp(12), null, 0L, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65522);
            } else {
                composer.startReplaceableGroup(1468219225);
            }
            composer.endReplaceGroup();
            // Five nodes are open: the status row, the body column, the bubble box, the column and
            // the outer row. They close from innermost to outermost.
            composer.endNode();
            composer.endNode();
            composer.endNode();
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new MessageBubbleLambda(message, compact, changed, (byte) 3));
        }
    }

    /**
     * Экран чата: шапка, лента сообщений с разделителями по дням и поле ввода.
     * Лента прокручивается при изменении списка.
     */
    public static final void chatMessageList(final MessengerState viewState, final Function0 onBack, final Function1 onSend, final boolean compact, final Composer composer, final int changed) {
        // openRoomId is read before the group starts and is used both for the room lookup and for
        // the message map key.
        final String openRoomId = viewState.openRoomId;
        composer.startRestartGroup(-319597971);
        // Slots: viewState 0xe, onBack 0x70, onSend 0x380 and compact 0x1c00. The function objects
        // and the state are compared by instance. The 0x493 check below works as in
        // messageInputBar.
        final int traceMask = changed | (composer.changedInstance(viewState) ? 4 : 2) | (composer.changedInstance(onBack) ? 32 : 16) | (composer.changedInstance(onSend) ? 256 : 128) | (composer.changed(compact) ? 2048 : 1024);
        if (composer.shouldExecute((traceMask & 0x493) != 1170, traceMask & 1)) {
            // A linear search for the first room whose roomId equals openRoomId. When the loop
            // runs out, next is set to null.
            final Iterator iterator = ((Iterable) viewState.rooms).iterator();
            Object next;
            do {
                if (!iterator.hasNext()) {
                    next = null;
                    break;
                }
                next = iterator.next();
            } while (!ObjectUtils.equal(((RoomSummary) next).roomId, openRoomId));
            final RoomSummary room = (RoomSummary) next;
            // With no matching room, the group is closed and the scope registered here, before
            // returning. The code after this block never runs for that call.
            if (room == null) {
                // комнаты нет в списке — ничего не рисуем
                final ScopeUpdateScope scopeUpdate2 = composer.endRestartGroup();
                if (scopeUpdate2 != null) {
                    scopeUpdate2.updateScope(new LambdaCase(viewState, onBack, onSend, compact, changed, (byte) 0));
                }
                return;
            }
            // A room with no entry in the messages map is shown as an empty list.
            List messages = (List) viewState.messages.get(openRoomId);
            if (messages == null) {
                messages = EmptyLists.empty;
            }
            final Object[] saveKeys = new Object[0];
            Object initialValue = composer.rememberedValue();
            final Object empty = Markers.EMPTY;
            if (initialValue == empty) {
                initialValue = new DensitySpec((byte) 4);
                composer.updateRememberedValue(initialValue);
            }
            // The draft text is kept in saveable state with no keys, so it survives recreation.
            // Its value is read as a String further down.
            final MutableState input = (MutableState) RememberSaveable.rememberSaveable(saveKeys, (Action2) initialValue, composer);
            final boolean messagesChanged = composer.changed(messages);
            Object rememberedItems = composer.rememberedValue();
            // The item list is rebuilt only when the messages list changes or on the first run.
            // The Today and Yesterday labels are computed at that moment.
            if (messagesChanged || rememberedItems == empty) {
                final ArrayList items = new ArrayList<>(messages.size() + 4);
                rememberedItems = items;
                // lastDay holds the label of the last separator emitted. Messages without a label
                // do not reset it.
                String lastDay = "";
                for (MatrixMessage m : (List<MatrixMessage>) messages) {
                    final long timestamp = m.ts;
                    String day;
                    // A timestamp of zero or less gets no day label, so such a message never
                    // starts a new separator.
                    if (timestamp <= 0L) {
                        day = "";
                    } else {
                        final Calendar now = Calendar.getInstance();
                        final Calendar msg = Calendar.getInstance();
                        msg.setTimeInMillis(timestamp);
                        // Calendar field 1 is YEAR and field 6 is DAY_OF_YEAR. Both must match, so
                        // the same day number in another year does not count as today.
                        if (now.get(1) == msg.get(1) && now.get(6) == msg.get(6)) {
                            day = "Сегодня";
                        } else {
                            final Calendar yesterday = Calendar.getInstance();
                            // Yesterday is found by subtracting one DAY_OF_YEAR from now, which
                            // also rolls back correctly across a year boundary.
                            yesterday.add(6, -1);
                            if (yesterday.get(1) == msg.get(1) && yesterday.get(6) == msg.get(6)) {
                                day = "Вчера";
                            } else {
                                // Older messages get a day.month label in the ru-RU locale, such
                                // as "05.03".
                                day = new SimpleDateFormat("dd.MM", Locale.forLanguageTag("ru-RU")).format(new Date(timestamp));
                            }
                        }
                    }
                    // Separators depend only on consecutive labels. Example: today, a message with
                    // ts 0, then today gives one "Сегодня". Today, yesterday, then today gives
                    // three separators.
                    if (day.length() > 0 && !day.equals(lastDay)) {
                        items.add(new DateSeparatorItem(day));
                        lastDay = day;
                    }
                    items.add(new MessageItem(m));
                }
                composer.updateRememberedValue(rememberedItems);
            }
            final List listItems = (List) rememberedItems;
            final LazyListState listState = ListStates.rememberLazyListState(composer);
            // The effect is keyed by the item count, so it restarts when items are added or
            // removed but not when an item changes in place.
            final Integer itemCount = listItems.size();
            // The effect block is rebuilt when the item list instance or the list state changes,
            // so a restarted effect always sees the current pair.
            final boolean scrollKeysChanged = composer.changedInstance(listItems) | composer.changed(listState);
            Object scrollEffect = composer.rememberedValue();
            if (scrollKeysChanged || scrollEffect == empty) {
                scrollEffect = new ApplyBlock(listItems, listState, null, (byte) 18);
                composer.updateRememberedValue(scrollEffect);
            }
            Container.LaunchedEffect((Function2) scrollEffect, composer, itemCount);
            final float padH;
            final float padV;
            // The outer padding is 16 by 12 in compact mode and 40 by 24 otherwise, around a
            // column that fills the screen.
            if (compact) {
                padH = 16.0F;
                padV = 12.0F;
            } else {
                padH = 40.0F;
                padV = 24.0F;
            }
            final Modifier padded = Paddings.paddingHV(Sizes.fillSize, padH, padV);
            final MeasurePolicy columnPolicy = RowPolicies.rowPolicy(Alignments.centerAlign, Alignments.START_HORIZONTAL, composer, 0);
            final int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            final Modifier materialized = Materializers.materialize(composer, padded);
            final Function0 nodeFactory = ChatTheme.nodeFactory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerUpdaters.set(ChatTheme.setMeasurePolicy, composer, columnPolicy);
            ComposerUpdaters.set(ChatTheme.setDensity, composer, locals);
            ComposerUpdaters.setHash(composer, hash, ChatTheme.setHash);
            ComposerUpdaters.setBlock(composer, ChatTheme.setBlock);
            ComposerUpdaters.set(ChatTheme.setLayout, composer, materialized);
            final String roomName = room.name;
            // A blank room name falls back to "Чат". onBack's bits (0x70) are shifted left by 6
            // into 0x1c00, and compact's bits (0x1c00) are shifted left by 3 into 0xe000, matching
            // chatHeader's slots.
            chatHeader(TextChecks.isBlank(roomName) ? "Чат" : roomName, viewState.syncOk, room.members, onBack, compact, composer, traceMask << 6 & 0x1c00 | traceMask << 3 & 0xe000);
            final boolean network = viewState.network;
            final Modifier base = ModifierBase.base;
            // The banner shows only while network is false, with a 10 gap above it. Each branch
            // has its own group key.
            if (!network) {
                composer.startReplaceableGroup(-639293044);
                Spacers.Spacer(composer, Sizes.heightOf(base, 10.0F));
                noConnectionBanner(composer, 6);
            } else {
                composer.startReplaceableGroup(-642940225);
            }
            composer.endReplaceGroup();
            Spacers.Spacer(composer, Sizes.heightOf(base, compact ? 8.0F : 12.0F));
            // The list takes weight 1, so it fills the height left between the header and the
            // input bar.
            final Modifier outer = Sizes.fillFraction(new WeightModifier(1.0F, true), 1.0F);
            final int compactMask = traceMask & 0x1c00;
            // compactMask == 2048 means compact's slot reports changed (4 shifted by 9). The list
            // content is rebuilt then, or when the item list instance changes.
            final boolean contentChanged = composer.changedInstance(listItems) | compactMask == 2048;
            Object listContent = composer.rememberedValue();
            if (contentChanged || listContent == empty) {
                listContent = new MessageListContent(listItems, compact);
                composer.updateRememberedValue(listContent);
            }
            ListContainers.LazyColumn(outer, listState, null, null, null, null, false, null, (FunctionOne) listContent, composer, 0);
            Spacers.Spacer(composer, Sizes.heightOf(base, compact ? 8.0F : 12.0F));
            final String inputText = (String) input.getValue();
            final boolean inputChanged = composer.changed(input);
            Object inputChange = composer.rememberedValue();
            if (inputChanged || inputChange == empty) {
                // InputChange wraps the saveable state and is passed as onValueChange, so typing
                // writes the draft back into input.
                inputChange = new InputChange(input, (byte) 18);
                composer.updateRememberedValue(inputChange);
            }
            final FunctionOne onValueChange = (FunctionOne) inputChange;
            // SubmitInput holds both onSend and the draft state. It is rebuilt when either
            // changes, where (traceMask & 0x380) == 256 marks onSend as changed.
            final boolean submitChanged = composer.changed(input) | (traceMask & 0x380) == 256;
            Object submit = composer.rememberedValue();
            if (submitChanged || submit == empty) {
                submit = new SubmitInput(onSend, input, (byte) 0);
                composer.updateRememberedValue(submit);
            }
            // compact sits in the 0x1c00 slot both here and in messageInputBar, so its bits pass
            // through with no shift. The other slots are left for the input bar to compare itself.
            messageInputBar(inputText, onValueChange, (Action2) submit, compact, composer, compactMask);
            // Closes the screen column. This is the only node this function opens itself.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // This registration covers the normal path. The early return for a missing room
            // registered its own LambdaCase with a different tag.
            scopeUpdate.updateScope(new LambdaCase(viewState, onBack, onSend, compact, changed, (byte) 1));
        }
    }
}
