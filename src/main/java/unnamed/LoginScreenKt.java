/*
 * Composes the login screen. A full-size box on the background colour centres a scrollable column.
 * The column holds the title, the server line, the login, password and token fields, a password
 * visibility toggle, a row with the login button, a message line and a help note. The three field
 * texts and the visibility flag live in rememberSaveable states. A message state that starts as
 * null, a Boolean flag state and a FocusRequester are plain remembered slots. Two effects are
 * launched. One captures errorProfile and the field states; the other is keyed on errorProfile and
 * the busy flag and also gets settings, action, onLogin and the flag state. Each callback object
 * is rebuilt only when something it captures changes.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.focus.FocusRequester;

public abstract class LoginScreenKt {
    /**
     * composerChanged carries the caller's changed bits. It is ORed into dirty and passed
     * unchanged to the restart lambda, so a restarted call starts from the same bits.
     */
    public static final void LoginScreen(boolean compact, MessengerState settings, Function2 onLogin, TripleFunction action, ProfileData errorProfile, Composer composer, int composerChanged) {
        String error = settings.error;
        boolean loading = settings.busy;
        // Opens the group that endRestartGroup closes at the end, on both the composing path and
        // the skipping path.
        composer.startRestartGroup(183896977);
        // Bit flags recording which parameters changed since the last composition
        int dirty = composerChanged | (composer.changed(compact) ? 4 : 2) | (composer.changedInstance(settings) ? 32 : 16)
                | (composer.changedInstance(onLogin) ? 256 : 128) | (composer.changedInstance(action) ? 2048 : 1024)
                | (composer.changed(errorProfile) ? 16384 : 8192);
        // The mask keeps bit 0 and the low bit of each parameter's pair (2, 16, 128, 1024 and
        // 8192, which sum to 9362). The first argument is false only when all five low bits are
        // set and bit 0 is clear, as for dirty == 9362. In that case shouldExecute is asked, with
        // dirty & 1, whether the body may be skipped.
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            Object[] loginInputs = new Object[0];
            // Remembered slots are matched by position, so these rememberedValue and
            // updateRememberedValue calls must keep the same order on every composition.
            // Reordering them, or making one conditional, would hand a slot to the wrong reader.
            Object loginInit = composer.rememberedValue();
            // A slot that still holds this marker has never been filled, which is how each first
            // composition is detected.
            Object empty = Markers.empty;
            if (loginInit == empty) {
                loginInit = new StateInitializer((byte) 3);
                composer.updateRememberedValue(loginInit);
            }
            // The initializer is remembered once, so the same Function0 reaches rememberSaveable
            // on every pass. The empty inputs array means no key ever resets the saved value.
            MutableState loginState = (MutableState) StateFactory.rememberSaveable(loginInputs, (Function0) loginInit, composer);
            Object[] passwordInputs = new Object[0];
            Object passwordInit = composer.rememberedValue();
            if (passwordInit == empty) {
                passwordInit = new StateInitializer((byte) 4);
                composer.updateRememberedValue(passwordInit);
            }
            MutableState passwordState = (MutableState) StateFactory.rememberSaveable(passwordInputs, (Function0) passwordInit, composer);
            Object[] tokenInputs = new Object[0];
            Object tokenInit = composer.rememberedValue();
            if (tokenInit == empty) {
                tokenInit = new StateInitializer((byte) 5);
                composer.updateRememberedValue(tokenInit);
            }
            MutableState tokenState = (MutableState) StateFactory.rememberSaveable(tokenInputs, (Function0) tokenInit, composer);
            Object[] visibilityInputs = new Object[0];
            Object visibilityInit = composer.rememberedValue();
            if (visibilityInit == empty) {
                visibilityInit = new StateInitializer((byte) 6);
                composer.updateRememberedValue(visibilityInit);
            }
            MutableState passwordVisibleState = (MutableState) StateFactory.rememberSaveable(visibilityInputs, (Function0) visibilityInit, composer);
            Object messageState = composer.rememberedValue();
            if (messageState == empty) {
                // A null message means there is nothing local to show, so the text below falls
                // back to the error or status from settings.
                messageState = MutableStates.mutableStateOf(null);
                composer.updateRememberedValue(messageState);
            }
            State stateValue = (MutableState) messageState;
            Object flagState = composer.rememberedValue();
            if (flagState == empty) {
                flagState = MutableStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(flagState);
            }
            MutableState autoLoginDone = (MutableState) flagState;
            Object focus = composer.rememberedValue();
            if (focus == empty) {
                focus = new FocusRequester();
                composer.updateRememberedValue(focus);
            }
            FocusRequester layoutSpec = (FocusRequester) focus;
            // These are errorProfile's bits; a value of 16384 means errorProfile was reported
            // changed, which makes relaunch true.
            int errorProfileBits = dirty & 0xe000;
            // The non-short-circuit | makes every composer.changed call run each time, so the
            // slots they use stay in the same order.
            boolean relaunch = errorProfileBits == 16384 | composer.changed(loginState) | composer.changed(passwordState) | composer.changed(tokenState);
            Object effect = composer.rememberedValue();
            if (relaunch || effect == empty) {
                // The effect lambda captures errorProfile and the three field states, so it is
                // rebuilt when any of them changes.
                EffectLambda effectLambda = new EffectLambda(errorProfile, loginState, passwordState, tokenState, null, (byte) 1);
                composer.updateRememberedValue(effectLambda);
                effect = effectLambda;
            }
            ElementState.launchEffect((Function2) effect, composer, Unit.INSTANCE);
            Boolean loadingKey = loading;
            // settings counts as changed when its pair in dirty is 32. Failing that, it counts as
            // changed when changedInstance reports a new instance, so a pair of 16 still asks
            // changedInstance.
            int keysChanged = (errorProfileBits == 16384 ? 1 : 0) | ((dirty & 0x70) != 32 && !composer.changedInstance(settings) ? 0 : 1);
            int actionBits = dirty & 0x1c00;
            int onLoginBits = dirty & 0x380;
            // 2048 and 256 are the changed bits of action and onLogin. anyChanged is non-zero if
            // any value the session effect captures has changed.
            int anyChanged = keysChanged | (actionBits == 2048 ? 1 : 0) | (onLoginBits == 256 ? 1 : 0);
            Object sessionEffect = composer.rememberedValue();
            if (anyChanged != 0 || sessionEffect == empty) {
                StateEffectLambda stateEffectLambda = new StateEffectLambda(errorProfile, settings, action, onLogin, autoLoginDone, null, (byte) 1);
                composer.updateRememberedValue(stateEffectLambda);
                sessionEffect = stateEffectLambda;
            }
            // Keyed on errorProfile and the busy flag, so a change to either passes new keys to
            // launchEffectForKeys.
            ElementState.launchEffectForKeys(errorProfile, loadingKey, (Function2) sessionEffect, composer);
            long background = Palette.BACKGROUND;
            Shape shape = ShapeDefaults.RECTANGLE;
            Modifier boxModifier = Backgrounds.background(Sizes.FILL_MAX_SIZE, background, shape);
            MeasurePolicy boxPolicy = BoxLayout.measurePolicy(Alignments.CENTER, false);
            // Each layout node gets the composite key hash, the current composition locals and the
            // materialized modifier, all read before startNode opens it.
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap l = composer.getCurrentCompositionLocalMap();
            Modifier c = ModifierMaterializer.materialize(composer, boxModifier);
            Function0 nodeFactory = ChatTheme.NODE_FACTORY;
            composer.startNode();
            // While inserting, a new node comes from nodeFactory. Otherwise the existing node is
            // reused and only the setters below update it.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ChatTheme.SET_MEASURE_POLICY;
            // The measure policy, locals, key hash, attach callback and modifier are applied in
            // this same order for the box, the column and the row.
            NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
            Function2 setLocals = ChatTheme.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, l);
            Integer hash = hashCode;
            Function2 setKeyHash = ChatTheme.SET_KEY_HASH;
            NodeUpdater.setCompositeHash(composer, hash, setKeyHash);
            Function1 onAttach = ChatTheme.ON_ATTACH;
            NodeUpdater.apply(composer, onAttach);
            Function2 setModifier = ChatTheme.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, c);
            // Padding is 18 when compact and 24 otherwise. The scroll state comes from
            // ScrollKt.rememberScrollState, so it is remembered across compositions.
            Modifier columnModifier = Paddings.padding(ScrollKt.verticalScroll(Sizes.fillFraction(Sizes.widthAtMost(820.0F), 0.62F), ScrollKt.rememberScrollState(composer)), compact ? 18.0F : 24.0F);
            MeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.TOP, Alignments.CENTER_HORIZONTALLY, composer, 0);
            int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.set(setLocals, composer, columnLocals);
            LayoutHelpers.setHashAndAttach(columnKeyHash, composer, setKeyHash, composer, onAttach);
            NodeUpdater.set(setModifier, composer, columnMaterialized);
            Texts.text("Мессенджер «Телетайп»", null, Palette.TITLE, TextUnits.sp(32), FontWeights.TITLE, 0L, null, 0L, 0, false, 0, null, null, composer, 199686, 0, 65490);
            Modifier modifierRoot = ModifierRoot.INSTANCE;
            Spacers.spacer(composer, Sizes.height(modifierRoot, 6.0F));
            String serverLine = "Сервер: " + settings.homeserver;
            long secondary = Palette.SECONDARY;
            Texts.text(serverLine, null, secondary, TextUnits.sp(16), null, 0L, null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65522);
            Spacers.spacer(composer, Sizes.height(modifierRoot, 28.0F));
            // Each text field shows its state's current value and writes edits back through a
            // SetterLambda. That lambda is rebuilt only when the state object changes.
            String loginText = (String) loginState.getValue();
            boolean loginChanged = composer.changed(loginState);
            Object onLoginChange = composer.rememberedValue();
            if (loginChanged || onLoginChange == empty) {
                onLoginChange = new SetterLambda(loginState, (byte) 5);
                composer.updateRememberedValue(onLoginChange);
            }
            FormControls.textField("Логин", loginText, (Function1) onLoginChange, null, false, false, 0, "например, tv1", null, composer, 12582918, 376);
            Spacers.spacer(composer, Sizes.height(modifierRoot, 16.0F));
            String passwordText = (String) passwordState.getValue();
            boolean passwordChanged = composer.changed(passwordState);
            Object onPasswordChange = composer.rememberedValue();
            if (passwordChanged || onPasswordChange == empty) {
                onPasswordChange = new SetterLambda(passwordState, (byte) 6);
                composer.updateRememberedValue(onPasswordChange);
            }
            FormControls.textField("Пароль", passwordText, (Function1) onPasswordChange, null, true, (Boolean) passwordVisibleState.getValue(), 0, "пароль устройства", null, composer, 12607494, 328);
            Spacers.spacer(composer, Sizes.height(modifierRoot, 10.0F));
            boolean passwordVisible = (Boolean) passwordVisibleState.getValue();
            boolean visibleChanged = composer.changed(passwordVisibleState);
            Object onToggle = composer.rememberedValue();
            if (visibleChanged || onToggle == empty) {
                onToggle = new ToggleLambda(passwordVisibleState, (byte) 9);
                composer.updateRememberedValue(onToggle);
            }
            // The toggle's callback is built on passwordVisibleState, which the password field
            // above also reads.
            FormControls.visibilityToggle(6, (Function0) onToggle, composer, null, passwordVisible);
            Spacers.spacer(composer, Sizes.height(modifierRoot, 16.0F));
            String tokenText = (String) tokenState.getValue();
            boolean tokenChanged = composer.changed(tokenState);
            Object onTokenChange = composer.rememberedValue();
            if (tokenChanged || onTokenChange == empty) {
                onTokenChange = new SetterLambda(tokenState, (byte) 7);
                composer.updateRememberedValue(onTokenChange);
            }
            Function1 tokenSetter = (Function1) onTokenChange;
            // Remembered once with no change check: it captures only the FocusRequester, which is
            // itself remembered once and never replaced.
            Object onTokenDone = composer.rememberedValue();
            if (onTokenDone == empty) {
                onTokenDone = new ClosingAction(layoutSpec, (byte) 0);
                composer.updateRememberedValue(onTokenDone);
            }
            FormControls.textField("Токен регистрации (только для нового устройства)", tokenText, tokenSetter, null, false, false, 0, "одноразовый токен от владельца сервера", (Function0) onTokenDone, composer, 113246214, 120);
            Spacers.spacer(composer, Sizes.height(modifierRoot, 28.0F));
            MeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(new SpacedArrangement(20.0F, new AlignmentLambda((byte) 0)), Alignments.CENTER_VERTICALLY, composer, 54);
            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(composer, modifierRoot);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocals, composer, rowLocals);
            LayoutHelpers.setHashAndAttach(rowKeyHash, composer, setKeyHash, composer, onAttach);
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            String str;
            // The button label depends only on the busy flag.
            if (loading) {
                str = "Ждите…";
            } else {
                StringUtils.isBlank((String) tokenState.getValue());
                str = "Войти";
            }
            // The button carries the remembered FocusRequester, the same one that the token
            // field's done action captures.
            Modifier buttonModifier = FocusModifiers.focusRequester(modifierRoot, layoutSpec);
            // The click lambda captures action, onLogin, the three field states and the message
            // state. The dirty bits 2048 and 256 mark action and onLogin as changed.
            boolean clickChanged = composer.changed(loginState) | composer.changed(passwordState) | composer.changed(tokenState) | actionBits == 2048 | onLoginBits == 256;
            Object onClick = composer.rememberedValue();
            if (clickChanged || onClick == empty) {
                LoginClickLambda loginClickLambda = new LoginClickLambda(action, onLogin, loginState, passwordState, tokenState, stateValue, (byte) 0);
                composer.updateRememberedValue(loginClickLambda);
                onClick = loginClickLambda;
            }
            // While a request runs the button keeps its place and focus, but a press sends nothing.
            FormControls.primaryButton(str, loading ? (Function0) () -> Unit.INSTANCE : (Function0) onClick, buttonModifier, true, false, composer, 3072, 16);
            // Closes the row. The column and then the box are closed by the two endNode calls at
            // the end, in reverse order of opening.
            composer.endNode();
            Spacers.spacer(composer, Sizes.height(modifierRoot, 20.0F));
            // Local message first, then the state's error, then its info text
            String shownMessage = (String) stateValue.getValue();
            if (shownMessage == null) {
                if (error == null) {
                    shownMessage = settings.status;
                } else {
                    shownMessage = error;
                }
            }
            // Blank messages are not shown. The two replace groups use different keys, so the
            // shown branch and the hidden branch keep separate slots.
            if (shownMessage != null && !StringUtils.isBlank(shownMessage)) {
                composer.startReplaceGroup(1319562851);
                // The secondary colour is used only when the status text is shown, meaning there
                // is no local message and no error. A local message with a null error still uses
                // Palette.ERROR.
                Texts.text(shownMessage, null, (String) stateValue.getValue() == null && error == null ? secondary : Palette.ERROR, TextUnits.sp(18), null, 0L, null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65522);
            } else {
                composer.startReplaceGroup(1312378229);
            }
            composer.endReplaceGroup();
            Spacers.spacer(composer, Sizes.height(modifierRoot, 8.0F));
            Texts.text("Каждое устройство регистрируется своим токеном. После первого входа токен не нужен — сессия хранится в защищённом хранилище.", null, secondary, TextUnits.sp(14), null, 0L, null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65522);
            Spacers.spacer(composer, Sizes.width(modifierRoot, 1.0F));
            composer.endNode();
            composer.endNode();
        } else {
            // Nothing relevant changed, so the previous content is kept as it is.
            composer.skipToGroupEnd();
        }
        // A non-null scope means this group can be recomposed. It is given a RestartLambda that
        // holds the same arguments and the original composerChanged.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RestartLambda(compact, settings, onLogin, action, errorProfile, composerChanged));
        }
    }
}
