/*
 * Builds three account screens by emitting layout nodes straight through a Composer: InfoRow shows
 * one label and value side by side, NewChatScreen asks for a peer address and hands it to
 * onCreate, and ProfileScreen lists session facts through InfoRow and offers logout and back
 * buttons. Each function opens a restart group, folds its arguments' change status into a dirty
 * mask, and lets the composer skip the body when every argument reads unchanged. Otherwise it
 * emits nested box, column and row nodes, each opened with startReusableNode and closed with
 * endNode in strict nesting order. At the end it registers an object holding its arguments so the
 * runtime can re-run that function alone, and the compact flag picks smaller text, gaps and widths
 * throughout.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.focus.FocusRequester;

public abstract class AccountScreens {

    /**
     * The change mask packs one three-bit slot per argument: label in bits 1-2 (mask 6), value in
     * bits 4-5 (0x30) and compact in bits 7-8 (0x180). Within a slot the higher bit means changed
     * and the lower bit means unchanged. Both texts are 14 sp when compact, otherwise 18 sp.
     */
    public static final void InfoRow(String label, String value, boolean compact, Composer $composer, int $changed) {
        $composer.startRestartGroup(-2108529415);
        int $dirty;
        // A zero slot means the caller gave no status, so the composer compares the label with its
        // stored value; a non-zero slot is taken as it stands. For example, a caller passing 6, as
        // ProfileScreen does for its literal labels, skips this comparison entirely.
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(label) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }

        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changed(value) ? 32 : 16;
        }

        if (($changed & 0x180) == 0) {
            $dirty |= $composer.changed(compact) ? 256 : 128;
        }

        // Mask 0x93 keeps bit 0 and the low bit of each slot, and the result equals 146 (2|16|128)
        // only when all three arguments read unchanged and bit 0 is clear; that is the one case
        // where the composer may skip the body. Example: label 2, changed value 32 and compact 128
        // give 162, masked to 130, which is not 146, so the row is rebuilt.
        if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            // Full width, no horizontal padding, and 4 or 6 of vertical padding depending on
            // compact.
            Modifier rowModifier = Paddings.paddingSymmetric(
                    SizeModifiers.fillMaxWidth(Modifier.Companion, 1.0F), 0.0F, compact ? 4.0F : 6.0F, 1);
            MeasurePolicy measurePolicy = RowLayout.rowMeasurePolicy(Arrangements.START, Alignments.TOP, $composer, 6);
            // The composer's long key hash is folded to an int for the node's key-hash updater.
            int keyHash = Long.hashCode($composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifiers.materializeModifier($composer, rowModifier);
            Function0 factory = UiNodeOps.CONSTRUCTOR;
            // Opens the row node: on first insertion a node is created from the factory, and on
            // recomposition the existing node is reused. The matching endNode after the two texts
            // closes it, which is what makes both texts children of the row.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }

            // Pushes measure policy, composition locals, key hash, init step and modifier onto the
            // node in that order; every node in this file follows the same sequence.
            Updaters.set(UiNodeOps.SET_MEASURE_POLICY, $composer, measurePolicy);
            Updaters.set(UiNodeOps.SET_COMPOSITION_LOCALS, $composer, localMap);
            Updaters.setKeyHash($composer, keyHash, UiNodeOps.SET_COMPOSITE_KEY_HASH);
            Updaters.init($composer, UiNodeOps.INIT_NODE);
            Updaters.set(UiNodeOps.SET_MODIFIER, $composer, materialized);
            // The label's slot (bits 1-2) is forwarded as the text's first slot, so the text can
            // skip its own work when the label did not change.
            Texts.text(label, null, Palette.SECONDARY_TEXT, compact ? TextUnits.sp(14) : TextUnits.sp(18), null, 0L, null, 0L, 0,
                    false, 0, null, null, $composer, $dirty & 0xe | 0x180, 0, 65522);
            // Shifting right by 3 moves the value's slot from bits 4-5 into the text's first slot;
            // for example, a changed value's 32 becomes 4.
            Texts.text(value, null, Palette.PRIMARY_TEXT, compact ? TextUnits.sp(14) : TextUnits.sp(18), null, 0L, null, 0L, 0,
                    false, 0, null, null, $composer, $dirty >> 3 & 0xe | 0x180, 0, 65522);
            $composer.endNode();
        } else {
            $composer.skipToGroupEnd();
        }

        // Lets the runtime re-run this row when it has to recompose it on its own.
        ScopeUpdateScope scope = $composer.endRestartGroup();
        // A null scope leaves nothing to register.
        if (scope != null) {
            // The incoming $changed, not the computed dirty mask, is stored for the re-run; this
            // constructor takes $changed before compact.
            scope.updateScope(new InfoRowUpdate(label, value, $changed, compact));
        }
    }

    /**
     * Slots here are state 4/2, onCancel 32/16, onCreate 256/128 and compact 2048/1024. Object
     * arguments are compared by instance with changedInstance, and the flag is compared with
     * changed.
     */
    public static final void NewChatScreen(MessengerState state, Function0 onCancel, Function1 onCreate, boolean compact,
            Composer $composer, int $changed) {
        $composer.startRestartGroup(-1522039648);
        // Unlike InfoRow, this checks each argument against the composer whatever bits the caller
        // set, and ORs the results into $changed.
        int $dirty = $changed | ($composer.changedInstance(state) ? 4 : 2) | ($composer.changedInstance(onCancel) ? 32 : 16)
                | ($composer.changedInstance(onCreate) ? 256 : 128) | ($composer.changed(compact) ? 2048 : 1024);
        // 1170 is 2|16|128|1024, so the body may be skipped only when all four arguments read
        // unchanged and bit 0 is clear.
        if ($composer.shouldExecute(($dirty & 0x493) != 1170, $dirty & 1)) {
            // There are no key inputs, so the saved address is never reset because an input
            // changed.
            Object[] inputs = new Object[0];
            Object initializer = $composer.rememberedValue();
            Object empty = Composers.EMPTY;
            // Composers.EMPTY marks a remembered slot that has never been written. The initializer
            // is therefore built once, and the same object is handed to rememberSaveable on every
            // pass.
            if (initializer == empty) {
                initializer = new StateInitializer((byte) 8);
                $composer.updateRememberedValue(initializer);
            }

            // The address text lives in a MutableState kept by rememberSaveable, so it outlasts
            // recomposition and is also restored from saved instance state.
            MutableState address = (MutableState) Saveables.rememberSaveable(inputs, (Function0) initializer, $composer);
            Object requesterValue = $composer.rememberedValue();
            // The focus requester is created once and then reused, so the field's done action and
            // the create button always share the same requester.
            if (requesterValue == empty) {
                requesterValue = new FocusRequester();
                $composer.updateRememberedValue(requesterValue);
            }

            FocusRequester focusRequester = (FocusRequester) requesterValue;
            long background = Palette.BACKGROUND;
            Shape shape = Shapes.RECTANGLE;
            // A full-size box painted in the background colour, with its content centred.
            Modifier boxModifier = Backgrounds.background(SizeModifiers.FILL_MAX_SIZE, background, shape);
            MeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.CENTER, false);
            int keyHash = Long.hashCode($composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifiers.materializeModifier($composer, boxModifier);
            Function0 factory = UiNodeOps.CONSTRUCTOR;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }

            Function2 setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
            Updaters.set(setMeasurePolicy, $composer, boxPolicy);
            Function2 setLocals = UiNodeOps.SET_COMPOSITION_LOCALS;
            Updaters.set(setLocals, $composer, localMap);
            Integer boxKeyHash = keyHash;
            Function2 setKeyHash = UiNodeOps.SET_COMPOSITE_KEY_HASH;
            Updaters.setKeyHash($composer, boxKeyHash, setKeyHash);
            Function1 initNode = UiNodeOps.INIT_NODE;
            Updaters.init($composer, initNode);
            Function2 setModifier = UiNodeOps.SET_MODIFIER;
            Updaters.set(setModifier, $composer, boxMaterialized);
            // The column's width is capped at 900 and filled to 0.92 when compact or 0.66
            // otherwise, with 16 or 24 of padding; its children are centred both ways.
            Modifier columnModifier = Paddings.padding(
                    SizeModifiers.fillMaxWidth(SizeModifiers.maxWidth(900.0F), compact ? 0.92F : 0.66F), compact ? 16.0F : 24.0F);
            MeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.CENTER, Alignments.CENTER_HORIZONTALLY,
                    $composer, 0);
            int columnKeyHash = Long.hashCode($composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifiers.materializeModifier($composer, columnModifier);
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }

            Updaters.set(setMeasurePolicy, $composer, columnPolicy);
            Updaters.set(setLocals, $composer, columnLocalMap);
            NodeUpdates.setKeyHashAndInit(columnKeyHash, $composer, setKeyHash, $composer, initNode);
            Updaters.set(setModifier, $composer, columnMaterialized);
            // The title is 24 sp when compact or 32 sp otherwise, in the title weight.
            Texts.text("Новый чат", null, Palette.PRIMARY_TEXT, compact ? TextUnits.sp(24) : TextUnits.sp(32), FontWeights.TITLE,
                    0L, null, 0L, 0, false, 0, null, null, $composer, 196998, 0, 65490);
            float titleGap = compact ? 18.0F : 26.0F;
            Modifier base = Modifier.Companion;
            Spacers.spacer($composer, SizeModifiers.height(base, titleGap));
            String addressText = (String) address.getValue();
            // The setter is rebuilt whenever the composer reports the address state object as
            // changed, so it always writes into the state that addressText was read from.
            boolean addressChanged = $composer.changed(address);
            Object changeValue = $composer.rememberedValue();
            if (addressChanged || changeValue == empty) {
                changeValue = new StateSetter(address, (byte) 20);
                $composer.updateRememberedValue(changeValue);
            }

            Function1 onValueChange = (Function1) changeValue;
            Object doneValue = $composer.rememberedValue();
            // This is built only once, because it holds nothing but the focus requester, which is
            // itself remembered once.
            if (doneValue == empty) {
                doneValue = new ClosingAction(focusRequester, (byte) 1);
                $composer.updateRememberedValue(doneValue);
            }

            // The field shows the current address and pushes each edit through onValueChange;
            // doneValue serves as its done action.
            Controls.textField("Адрес собеседника", addressText, onValueChange, null, false, false, 1,
                    "@user:matrix.messenger.example", (Function0) doneValue, $composer, 114819078, 56);
            Spacers.spacer($composer, SizeModifiers.height(base, 8.0F));
            long hintColor = Palette.SECONDARY_TEXT;
            Texts.text("Подсказка формата: @имя:matrix.messenger.example", null, hintColor, TextUnits.sp(16), null, 0L, null, 0L,
                    0, false, 0, null, null, $composer, 3462, 0, 65522);
            Spacers.spacer($composer, SizeModifiers.height(base, 24.0F));
            // A row for the two buttons, with 10 or 16 of spacing between them.
            float buttonGap = compact ? 10.0F : 16.0F;
            MeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(
                    new SpacedArrangement(buttonGap, new SpacingAlignment((byte) 0)), Alignments.TOP, $composer, 0);
            int rowKeyHash = Long.hashCode($composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifiers.materializeModifier($composer, base);
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }

            Updaters.set(setMeasurePolicy, $composer, rowPolicy);
            Updaters.set(setLocals, $composer, rowLocalMap);
            NodeUpdates.setKeyHashAndInit(rowKeyHash, $composer, setKeyHash, $composer, initNode);
            Updaters.set(setModifier, $composer, rowMaterialized);
            // The create button shows its in-progress label while state.busy is true.
            String createLabel = state.busy ? "Создаю…" : "Создать";
            // The create button receives the shared focus requester.
            Modifier createModifier = FocusModifiers.focusRequester(base, focusRequester);
            // ($dirty & 0x380) == 256 is true only when onCreate read as changed. Together with an
            // address change, it forces a fresh SubmitAction, so a click never calls an old
            // onCreate. Example: an unchanged onCreate gives 128, so only an address change or a
            // first pass rebuilds the action.
            boolean submitChanged = $composer.changed(address) | ($dirty & 0x380) == 256;
            Object submitValue = $composer.rememberedValue();
            if (submitChanged || submitValue == empty) {
                submitValue = new SubmitAction(onCreate, address, (byte) 1);
                $composer.updateRememberedValue(submitValue);
            }

            Function0 onSubmit = (Function0) submitValue;
            // Moves compact's slot from bits 10-11 up three places into bits 13-14, the button's
            // fifth slot; for example, a changed 2048 becomes 16384.
            int compactBits = $dirty << 3 & 0xe000;
            Controls.actionButton(createLabel, onSubmit, createModifier, true, compact, $composer, compactBits | 0xc00, 0);
            // onCancel already sits in the 0x70 slot, which is also the button's second slot, so
            // its bits pass straight through.
            Controls.actionButton("Отмена", onCancel, null, false, compact, $composer, $dirty & 0x70 | 6 | compactBits, 12);
            // Closes the button row; the remaining texts go into the column.
            $composer.endNode();
            String error = state.error;
            // The error text appears only when the error is neither null nor blank. The two
            // branches open replaceable groups with different keys so the composer can tell them
            // apart when the error appears or goes away, and the single endReplaceGroup closes
            // whichever group was opened.
            if (error != null && !Strings.isBlank(error)) {
                $composer.startReplaceableGroup(2039956851);
                Spacers.spacer($composer, SizeModifiers.height(base, 16.0F));
                Texts.text(state.error, null, Palette.ERROR, TextUnits.sp(18), null, 0L, null, 0L, 0, false, 0, null, null,
                        $composer, 3456, 0, 65522);
            } else {
                $composer.startReplaceableGroup(2036514270);
            }

            $composer.endReplaceGroup();
            Spacers.spacer($composer, SizeModifiers.height(base, 8.0F));
            // The server line sits below the error, in the hint colour at 14 sp.
            Texts.text("Сервер: " + state.homeserver, null, hintColor, TextUnits.sp(14), null, 0L, null, 0L, 0, false, 0, null, null,
                    $composer, 3456, 0, 65522);
            // Closes the column and then the box, the reverse of the order in which they were
            // opened.
            $composer.endNode();
            $composer.endNode();
        } else {
            $composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // The re-run holder gets the original arguments and the incoming $changed.
            scope.updateScope(new LambdaCase(state, onCancel, onCreate, compact, $changed, (byte) 2));
        }
    }

    /**
     * Slots here are state 4/2, onBack 256/128, onLogout 2048/1024 and compact 16384/8192, each
     * checked against the composer regardless of the caller's bits. The session is read before the
     * group opens and may be null.
     */
    public static final void ProfileScreen(MessengerState state, Function0 onBack, Function0 onLogout, boolean compact,
            Composer $composer, int $changed) {
        ChatRequest session = state.session;
        $composer.startRestartGroup(-1990191059);
        int $dirty = $changed | ($composer.changedInstance(state) ? 4 : 2) | ($composer.changedInstance(onBack) ? 256 : 128)
                | ($composer.changedInstance(onLogout) ? 2048 : 1024) | ($composer.changed(compact) ? 16384 : 8192);
        // Skipping is allowed only when the masked bits equal 9362, that is, when every checked
        // slot reads unchanged and bit 0 is clear.
        if ($composer.shouldExecute(($dirty & 0x2493) != 9362, $dirty & 1)) {
            long background = Palette.BACKGROUND;
            Shape shape = Shapes.RECTANGLE;
            Modifier boxModifier = Backgrounds.background(SizeModifiers.FILL_MAX_SIZE, background, shape);
            MeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.CENTER, false);
            int keyHash = Long.hashCode($composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifiers.materializeModifier($composer, boxModifier);
            Function0 factory = UiNodeOps.CONSTRUCTOR;
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }

            Function2 setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
            Updaters.set(setMeasurePolicy, $composer, boxPolicy);
            Function2 setLocals = UiNodeOps.SET_COMPOSITION_LOCALS;
            Updaters.set(setLocals, $composer, localMap);
            Integer boxKeyHash = keyHash;
            Function2 setKeyHash = UiNodeOps.SET_COMPOSITE_KEY_HASH;
            Updaters.setKeyHash($composer, boxKeyHash, setKeyHash);
            Function1 initNode = UiNodeOps.INIT_NODE;
            Updaters.init($composer, initNode);
            Function2 setModifier = UiNodeOps.SET_MODIFIER;
            Updaters.set(setModifier, $composer, boxMaterialized);
            // Uses the same width rule as the new-chat column: a cap of 900, a fill of 0.92 or
            // 0.66, and 16 or 24 of padding.
            Modifier widthModifier = SizeModifiers.fillMaxWidth(SizeModifiers.maxWidth(900.0F), compact ? 0.92F : 0.66F);
            float defaultGap = 16.0F;
            Modifier columnModifier = Paddings.padding(widthModifier, compact ? 16.0F : 24.0F);
            MeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.CENTER, Alignments.CENTER_HORIZONTALLY,
                    $composer, 0);
            int columnKeyHash = Long.hashCode($composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifiers.materializeModifier($composer, columnModifier);
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }

            Updaters.set(setMeasurePolicy, $composer, columnPolicy);
            Updaters.set(setLocals, $composer, columnLocalMap);
            NodeUpdates.setKeyHashAndInit(columnKeyHash, $composer, setKeyHash, $composer, initNode);
            Updaters.set(setModifier, $composer, columnMaterialized);
            Texts.text("Профиль", null, Palette.PRIMARY_TEXT, TextUnits.sp(compact ? 24 : 32), FontWeights.TITLE, 0L, null, 0L, 0,
                    false, 0, null, null, $composer, 196998, 0, 65490);
            float titleGap = compact ? 16.0F : 24.0F;
            Modifier base = Modifier.Companion;
            Spacers.spacer($composer, SizeModifiers.height(base, titleGap));
            // With no session, the user and device rows show a dash.
            String user = session != null ? session.userId : "—";
            // Shifting by 6 moves compact's slot from bits 13-14 down to bits 7-8, where InfoRow
            // reads its compact flag; for example, a changed 16384 becomes 256. OR-ing in 6 fills
            // the label slot, so InfoRow takes the literal label as given and skips comparing it.
            int shiftedDirty = $dirty >> 6;
            int compactFlag = shiftedDirty & 0x380;
            int rowFlags = compactFlag | 6;
            InfoRow("Пользователь", user, compact, $composer, rowFlags);
            InfoRow("Сервер", state.homeserver, compact, $composer, rowFlags);
            InfoRow("Устройство", session != null ? session.deviceId : "—", compact, $composer, rowFlags);
            // 0x36 also fills the value slot, because the version is a literal too.
            InfoRow("Версия приложения", "1.0.20261207", compact, $composer, 0x36 | compactFlag);
            // The room count is shown as a decimal string, so an empty list shows 0.
            InfoRow("Чатов", String.valueOf(state.rooms.size()), compact, $composer, rowFlags);
            Spacers.spacer($composer, SizeModifiers.height(base, compact ? 18.0F : 26.0F));
            float buttonGap = compact ? 10.0F : defaultGap;
            MeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(
                    new SpacedArrangement(buttonGap, new SpacingAlignment((byte) 0)), Alignments.TOP, $composer, 0);
            int rowKeyHash = Long.hashCode($composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifiers.materializeModifier($composer, base);
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }

            Updaters.set(setMeasurePolicy, $composer, rowPolicy);
            Updaters.set(setLocals, $composer, rowLocalMap);
            NodeUpdates.setKeyHashAndInit(rowKeyHash, $composer, setKeyHash, $composer, initNode);
            Updaters.set(setModifier, $composer, rowMaterialized);
            // compact already sits in the button's fifth slot (0xe000), so it passes through
            // without shifting.
            int compactBits = $dirty & 0xe000;
            // onLogout's slot (bits 10-12) shifted right by 6 lands in the button's second slot,
            // 0x70; for example, a changed 2048 becomes 32.
            Controls.actionButton("Выйти", onLogout, null, false, compact, $composer, shiftedDirty & 0x70 | 6 | compactBits, 12);
            // onBack's slot (bits 7-9) shifted right by 3 lands in 0x70; for example, a changed
            // 256 becomes 32.
            Controls.actionButton("Назад", onBack, null, false, compact, $composer, $dirty >> 3 & 0x70 | 6 | compactBits, 12);
            $composer.endNode();
            Spacers.spacer($composer, SizeModifiers.height(base, 14.0F));
            Texts.text("«Выйти» стирает сессию из Keystore и локальный кэш сообщений.", null, Palette.SECONDARY_TEXT,
                    TextUnits.sp(15), null, 0L, null, 0L, 0, false, 0, null, null, $composer, 3462, 0, 65522);
            // Closes the column and then the box.
            $composer.endNode();
            $composer.endNode();
        } else {
            $composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ProfileUpdate(state, onBack, onLogout, compact, $changed));
        }
    }
}
