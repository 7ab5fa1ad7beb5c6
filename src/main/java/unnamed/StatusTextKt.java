/*
 * Renders a single-line or multi-line text field driven by a plain String. It fills in defaults
 * for omitted parameters and keeps an internal TextValue state whose text is replaced by the
 * incoming string while keeping its selection and composition. It hands everything to
 * TextFieldCore. Change flags from the caller are merged with composer.changed checks into dirty
 * words, which decide whether the body can be skipped and are passed on in repacked form. After
 * the group ends, a restart lambda with the same arguments lets Compose re-run this function on
 * its own.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Brush;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.intl.LocaleList;

public abstract class StatusTextKt {
    // Text field over a plain String value; the field state is kept in sync with the value passed in.
    public static final void ProgressText(
            String str,
            Function1 onValueChange,
            Modifier modifier,
            boolean enabled,
            TextStyleSpec textStyle,
            KeyboardConfig keyboardOptions,
            KeyboardHandlers keyboardActions,
            boolean singleLine,
            int maxLines,
            int minLines,
            ValueTransformation transformation,
            Function1 onTextLayout,
            Interactions interactions,
            Brush cursorBrush,
            Composer composer,
            int changed,
            int changed1,
            int defaults
    ) {
        // Opens a restart group so this call can be recomposed alone; endRestartGroup at the
        // bottom must pair with it.
        composer.startRestartGroup(2026950908);
        int dirty;
        // If the caller gave no known state for str, it is compared now and recorded as 4 when
        // changed or 2 when not; onValueChange uses 32 or 16 the same way.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(str) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onValueChange) ? 32 : 16;
        }
        // Modifier gets the same treatment, and the OR'ed constant marks some parameters as
        // settled without any comparison.
        int dirtyStyle = ((changed & 0x180) == 0 ? dirty | (composer.changed(modifier) ? 256 : 128) : dirty) | 0x6c00;
        if ((changed & 0x30000) == 0) {
            dirtyStyle |= composer.changed(textStyle) ? 131072 : 65536;
        }
        // Bits in defaults mark omitted arguments; an omitted keyboard config is flagged settled
        // and replaced with the default further down.
        int keyboardDefault = defaults & 0x40;
        KeyboardConfig keyboard;
        if (keyboardDefault != 0) {
            dirtyStyle |= 0x180000;
            keyboard = keyboardOptions;
        } else if ((0x180000 & changed) == 0) {
            keyboard = keyboardOptions;
            dirtyStyle |= composer.changed(keyboardOptions) ? 1048576 : 524288;
        } else {
            keyboard = keyboardOptions;
        }
        // singleLine follows the same pattern: it is settled when defaulted, and compared only
        // when the caller gave no state.
        int dirtyAll = 0xc00000 | dirtyStyle;
        int singleLineDefault = defaults & 0x100;
        if (singleLineDefault != 0) {
            dirtyAll = 0x6c00000 | dirtyStyle;
        } else if ((0x6000000 & changed) == 0) {
            dirtyAll |= composer.changed(singleLine) ? 67108864 : 33554432;
        }
        // When the caller gave no state for that parameter slot, it is marked without calling
        // composer.changed on it.
        if ((changed & 0x30000000) == 0) {
            dirtyAll |= 0x10000000;
        }
        // The second flag word covers the later parameters: transformation and interactions are
        // compared, and the rest are marked settled.
        int dirty1Base = changed1 | 6;
        int transformationDefault = defaults & 0x800;
        int dirty1;
        ValueTransformation usedTransformation;
        if (transformationDefault != 0) {
            dirty1 = changed1 | 0x36;
            usedTransformation = transformation;
        } else {
            usedTransformation = transformation;
            dirty1 = dirty1Base | (composer.changed(transformation) ? 32 : 16);
        }
        int dirty1Flags = dirty1 | 0xd80;
        int dirty1All = ((changed1 & 0x6000) == 0 ? dirty1Flags | (composer.changed(interactions) ? 16384 : 8192) : dirty1Flags) | 0x30000;
        Function1 usedOnTextLayout;
        KeyboardHandlers usedActions;
        Brush usedBrush;
        // The body is skipped only when both masked flag words equal fixed patterns and the
        // composer allows skipping.
        if (composer.shouldExecute((dirtyAll & 0x12492493) != 306783378 || (0x12493 & dirty1All) != 74898, dirtyAll & 1)) {
            composer.startDefaults();
            Object empty = Markers.EMPTY;
            int dirtyResolved;
            // During a recomposition where defaults are still valid, the defaults block is skipped
            // and the passed values are used as they are.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                usedOnTextLayout = onTextLayout;
                dirtyResolved = dirtyAll & 0x8fffffff;
                usedActions = keyboardActions;
                usedBrush = cursorBrush;
            } else {
                // Defaulted arguments are filled in; enabled, minLines, keyboard actions and
                // cursor brush are reset here whatever value was passed.
                if (keyboardDefault != 0) {
                    keyboard = KeyboardConfig.DEFAULT;
                }
                if (singleLineDefault != 0) {
                    singleLine = false;
                }
                // maxLines is always derived from singleLine, so a single-line field gets 1 and
                // any other field is unbounded.
                maxLines = singleLine ? 1 : Integer.MAX_VALUE;
                dirtyResolved = dirtyAll & 0x8fffffff;
                if (transformationDefault != 0) {
                    usedTransformation = Lock.DEFAULT_TRANSFORMATION;
                }
                Object layoutCallback = composer.rememberedValue();
                if (layoutCallback == empty) {
                    layoutCallback = new EmptyCallback((byte) 3);
                    composer.updateRememberedValue(layoutCallback);
                }
                usedOnTextLayout = (Function1) layoutCallback;
                usedActions = KeyboardHandlers.DEFAULT;
                usedBrush = CursorBrushes.DEFAULT;
                minLines = 1;
                enabled = true;
            }
            composer.endDefaults();
            // The field state is created once from the initial string; after that only the sync
            // effect changes its text.
            Object remembered = composer.rememberedValue();
            if (remembered == empty) {
                remembered = StateFactory.create(new TextValue(str, 6, 0L));
                composer.updateRememberedValue(remembered);
            }
            State fieldState = (MutableState) remembered;
            TextValue current = (TextValue) fieldState.getValue();
            long selection = current.selection;
            RangeValue composition = current.composition;
            // Keeps the selection and composition from the stored state but takes the text from
            // the current argument, so an outside update wins over typed text.
            AnnotatedString text = new AnnotatedString(str, java.util.Collections.emptyList());
            TextValue synced = new TextValue(text, selection, composition);
            // The sync effect is rebuilt whenever the merged value changes and runs after the
            // composition is applied.
            boolean syncChanged = composer.changed(synced);
            Object syncEffect = composer.rememberedValue();
            if (syncChanged || syncEffect == empty) {
                syncEffect = new SyncEffect(synced, fieldState, (byte) 4);
                composer.updateRememberedValue(syncEffect);
            }
            ElementState.sideEffect((Function0) syncEffect, composer);
            // True when str was recorded as changed; a new string then replaces the remembered
            // last value.
            int valueChanged = (dirtyResolved & 0xe) == 4 ? 1 : 0;
            Object lastValue = composer.rememberedValue();
            if (valueChanged != 0 || lastValue == empty) {
                lastValue = StateFactory.create(str);
                composer.updateRememberedValue(lastValue);
            }
            MutableState lastValueState = (MutableState) lastValue;
            Object defaultIme = ImeOptions.DEFAULT;
            int keyboardType = keyboard.keyboardType;
            KeyboardKind kind = new KeyboardKind(keyboardType);
            // A keyboard type of 0 counts as unset, so type 1 is used instead; for example type 0
            // gives 1, while type 3 stays 3.
            if (keyboardType == 0) {
                kind = null;
            }
            int resolvedType = kind != null ? kind.value : 1;
            LocaleList locales = LocaleList.Companion.getEmpty();
            ImeOptions ime = new ImeOptions(singleLine, 0, true, resolvedType, 1, locales);
            boolean multiLine = !singleLine;
            int resolvedMinLines;
            int resolvedMaxLines;
            // A single line forces both line limits to 1, whatever was passed.
            if (singleLine) {
                resolvedMinLines = 1;
                resolvedMaxLines = 1;
            } else {
                resolvedMaxLines = maxLines;
                resolvedMinLines = minLines;
            }
            // The handler is rebuilt when the last-value state object changes or when
            // onValueChange was recorded as changed (32).
            boolean handlerChanged = composer.changed(lastValueState) | (dirtyResolved & 0x70) == 32;
            Object handler = composer.rememberedValue();
            if (handlerChanged || handler == empty) {
                handler = new ValueChangeHandler(onValueChange, fieldState, lastValueState, (byte) 1);
                composer.updateRememberedValue(handler);
            }
            Function1 onChange = (Function1) handler;
            // Both dirty words are shifted and masked into the flag layout TextFieldCore expects,
            // with constants marking the parameters created here.
            int shifted = dirty1All << 9;
            TextFieldCore.render(synced, onChange, modifier, textStyle, usedTransformation, usedOnTextLayout, interactions, multiLine,
                    resolvedMaxLines, resolvedMinLines, ime, usedActions, enabled, usedBrush, composer,
                    dirtyResolved & 0x380 | dirtyResolved >> 6 & 0x1c00 | shifted & 0xe000 | 0x1b0000 | shifted & 0x1c00000,
                    dirtyResolved >> 15 & 0x380 | dirtyResolved & 0x1c00 | dirtyResolved & 0xe000 | 0x30000);
        } else {
            composer.skipToGroupEnd();
            usedActions = keyboardActions;
            usedOnTextLayout = onTextLayout;
            usedBrush = cursorBrush;
        }
        // The scope is null when nothing read inside needs restarting; otherwise it re-invokes
        // with the resolved keyboard, actions, callback and brush and the original flags.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ProgressTextRestart(str, onValueChange, modifier, enabled, textStyle, keyboard, usedActions, singleLine,
                    maxLines, minLines, usedTransformation, usedOnTextLayout, interactions, usedBrush, changed, changed1, defaults);
        }
    }
}
