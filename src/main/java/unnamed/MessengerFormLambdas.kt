// The lambda classes of the messenger's forms (LoginScreenKt, AccountScreens): state initialisers, setters, effects, clicks, restart blocks.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A saveable field's first state: kinds 3, 4, 5 (login, password, token) and 8 (address) an empty text, 6 (password shown) false. */
class StateInitializer(private val kind: Byte) : () -> MutableState<*> {
    override fun invoke(): MutableState<*> = if (kind.toInt() == 6) mutableStateOf(false) else mutableStateOf("")
}

/** A text field's onValueChange: stores the new text. */
class SetterLambda(private val state: MutableState<Any?>, private val kind: Byte) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}

/** The password visibility toggle. */
class ToggleLambda(private val state: MutableState<Any?>, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        state.value = !(state.value as Boolean)
    }
}

/** Spacing alignment of a SpacedArrangement (the alignment is left to the row). */
class AlignmentLambda(@JvmField val kind: Byte)

/** The login form's first effect: prefills login, password and token from the autotest extras. */
class EffectLambda(
    private val profile: ProfileData?, private val login: MutableState<Any?>, private val password: MutableState<Any?>,
    private val token: MutableState<Any?>, completion: Continuation<*>?, private val kind: Byte,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        profile?.first?.let { login.value = it }
        profile?.second?.let { password.value = it }
        profile?.third?.let { token.value = it }
        return Unit
    }
}

/**
 * The login form's second effect: with the autotest's auto set, signs in once with the extras,
 * registering first when a token is given. flag keeps it from running twice.
 */
class StateEffectLambda(
    private val profile: ProfileData?, private val settings: MessengerState, private val action: TripleFunction,
    private val onLogin: Function2<Any?, Any?, Any?>, private val flag: MutableState<Any?>, completion: Continuation<*>?,
    private val kind: Byte,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val p = profile ?: return Unit
        if (!p.ready || flag.value == true || settings.busy) return Unit
        val user = p.first?.trim().orEmpty()
        val pass = p.second.orEmpty()
        if (user.isEmpty() || pass.isEmpty()) return Unit
        flag.value = true
        val token = p.third?.trim().orEmpty()
        if (token.isNotEmpty()) action.apply(user, pass, token) else onLogin(user, pass)
        return Unit
    }
}

/** The login button: registers with the token when one is given, signs in otherwise; empty fields give a message. */
class LoginClickLambda(
    private val action: TripleFunction, private val onLogin: Function2<Any?, Any?, Any?>, private val login: MutableState<Any?>,
    private val password: MutableState<Any?>, private val token: MutableState<Any?>, private val message: State<Any?>,
    private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        val user = (login.value as String).trim()
        val pass = password.value as String
        val tok = (token.value as String).trim()
        val note = message as MutableState<Any?>
        if (user.isEmpty() || pass.isEmpty()) {
            note.value = "Введите логин и пароль"
            return
        }
        note.value = null
        if (tok.isNotEmpty()) action.apply(user, pass, tok) else onLogin(user, pass)
    }
}

/** The new-chat Create button: hands the address on when it isn't blank. */
class SubmitAction(private val onCreate: Function1<Any?, Any?>, private val address: MutableState<Any?>, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        val value = (address.value as String).trim()
        if (value.isNotEmpty()) onCreate(value)
    }
}

class RestartLambda(
    private val compact: Boolean, private val settings: MessengerState, private val onLogin: Function2<Any?, Any?, Any?>,
    private val action: TripleFunction, private val profile: ProfileData?, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) =
        LoginScreenKt.LoginScreen(compact, settings, onLogin, action, profile, composer, RecomposeFlags.update(changed or 1))
}

class InfoRowUpdate(private val label: String, private val value: String, private val changed: Int, private val compact: Boolean) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) =
        AccountScreens.InfoRow(label, value, compact, composer, RecomposeFlags.update(changed or 1))
}

class ProfileUpdate(
    private val state: MessengerState, private val onBack: Function0<Any?>, private val onLogout: Function0<Any?>,
    private val compact: Boolean, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) =
        AccountScreens.ProfileScreen(state, onBack, onLogout, compact, composer, RecomposeFlags.update(changed or 1))
}
