/*
 * Runs four suspend tasks, chosen by taskId: 9 creates a chat with one invitee, 10 loads and
 * parses the .well-known settings, 11 signs in with a user name and password, and 12 restores the
 * session saved under session_v1. h builds a fresh copy through o and then runs q, which holds
 * each task's steps. On its first run, q updates the view model's state, sets invoked, and calls a
 * suspending client method with this instance as the continuation. If that call suspends, q
 * returns COROUTINE_SUSPENDED, and a later q call with invoked set only reads the result. Tasks 10
 * and 12 keep the value they need after resuming in primary.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.content.SharedPreferences
import android.util.Log
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * The messenger's suspend lambdas (CoroutineTask tasks 9 to 12 before R8 merged them): 9 creates
 * a direct chat, 10 reads the .well-known RTC settings, 11 signs in, 12 restores the saved
 * session. [invoked] is set before every suspension point, so a resumed call only checks the result.
 */
class MessengerTask : kz1, td0 {
    /**
     * Picks the branch in h, o and q. Any value other than 9 to 12 makes each of them throw
     * IllegalStateException.
     */
    @kotlin.jvm.JvmField
    val taskId: Byte

    /**
     * The fixed input: the invitee's user id for task 9, the password for task 11, and the view
     * model for tasks 10 and 12.
     */
    @kotlin.jvm.JvmField
    val tertiary: Any?

    @kotlin.jvm.JvmField
    var primary: Any? = null

    /**
     * For task 9 it holds the MatrixSession, and for task 11 the user name. For tasks 10 and 12, o
     * stores the coroutine scope here, and q clears it before suspending.
     */
    @kotlin.jvm.JvmField
    var secondary: Any? = null

    /**
     * False until q is about to make its suspending call. When set, the next q call skips setup
     * and treats its argument as that call's result.
     */
    @kotlin.jvm.JvmField
    var invoked: Boolean = false

    /**
     * Used by o for tasks 9 and 11, which need all three inputs.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, completion: ew?, taskId: Byte) : super(2, completion) {
        this.taskId = taskId;
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }
    /**
     * Leaves primary null. q fills it in later only for tasks 10 and 12.
     */
    constructor(secondary: Any?, tertiary: Any?, completion: ew?, taskId: Byte) : super(2, completion) {
        this.taskId = taskId;
        this.secondary = secondary
        this.tertiary = tertiary
    }
    /**
     * Enough for tasks 10 and 12, which read only the view model from tertiary.
     */
    constructor(tertiary: Any?, completion: ew?, taskId: Byte) : super(2, completion) {
        this.taskId = taskId;
        this.tertiary = tertiary
    }

    /**
     * Each call builds a fresh instance through o and starts it by passing Unit to q, so the
     * receiver's own invoked flag and saved fields are never touched here.
     */
    override fun h(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        // All four branches do the same thing: p2 becomes the completion and p1 the scope for o,
        // and the copy starts with Unit.
        return when(taskId.toInt()) {
            11 -> (o(p2 as ew, p1 as CoroutineScope) as MessengerTask).q(unit)
            10 -> (o(p2 as ew, p1 as CoroutineScope) as MessengerTask).q(unit)
            12 -> (o(p2 as ew, p1 as CoroutineScope) as MessengerTask).q(unit)
            9 -> (o(p2 as ew, p1 as CoroutineScope) as MessengerTask).q(unit)
            else -> throw IllegalStateException("task " + taskId)
        }
    }

    override fun o(completion: ew?, p1: Any?): ew {
        return when(taskId.toInt()) {
            // Task 10 carries over only the view model and keeps the scope in secondary. The same
            // holds for task 12 below.
            10 -> MessengerTask(this.tertiary, completion, 10).also { it.secondary = p1 }
            // Tasks 9 and 11 copy all three inputs and do not keep the scope.
            11 -> MessengerTask(this.primary, this.secondary, this.tertiary, completion, 11)
            12 -> MessengerTask(this.tertiary, completion, 12).also { it.secondary = p1 }
            9 -> MessengerTask(this.primary, this.secondary, this.tertiary, completion, 9)
            else -> throw IllegalStateException("task " + taskId)
        }
    }

    override fun q(result: Any?): Any? {
        when (taskId.toInt()) {
            9 -> {
                // Task 9 expects primary to be the view model, secondary the session and tertiary
                // the invitee's id.
                val invitee = tertiary as String
                val viewModel = primary as MessengerViewModel
                val suspended = COROUTINE_SUSPENDED
                var failure: Exception? = null
                var created: Any? = null
                // Resumed run: anything thrown by io3.b(result) becomes the failure, so the room
                // id is used only when nothing was thrown.
                if (invoked) {
                    try {
                        io3.b(result)
                        created = result
                    } catch (e: Exception) {
                        failure = e
                    }
                } else {
                    // On the first run this io3.b call is outside any try, so a throw here leaves
                    // q before the state changes.
                    io3.b(result)
                    val flow = viewModel.state
                    // Sets busy, a status text that includes the invitee, and clears the error.
                    // The loop reads the state again until flow.h accepts the pair of old value
                    // and copy.
                    while (true) {
                        val value = flow.getValue()
                        if (flow.h(value, (value as MessengerUiState).copy(busy = true,
                                status = vw1.n("\u0421\u043e\u0437\u0434\u0430\u044e \u0447\u0430\u0442 \u0441 ", invitee, "\u2026"),
                                error = null))) {
                            break
                        }
                    }
                    try {
                        val client = viewModel.client
                        val token = (secondary as MatrixSession).accessToken
                        val invites = rq.g(invitee)
                        // Set before createRoom, so the run that follows a suspension goes
                        // straight to the result branch.
                        invoked = true
                        created = client.createRoom(token, invites, true, this)
                        if (created === suspended) {
                            return suspended
                        }
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                if (failure == null) {
                    try {
                        // A non-String result throws ClassCastException here, and that is caught
                        // as the failure.
                        val roomId = created as String
                        Log.i("Messenger",
                                "\u043a\u043e\u043c\u043d\u0430\u0442\u0430 \u0441\u043e\u0437\u0434\u0430\u043d\u0430: "
                                + roomId + ", \u043f\u0440\u0438\u0433\u043b\u0430\u0448\u0451\u043d " + invitee)
                        // The new room's name comes from MatrixIds.displayName of the invitee, and
                        // its time is the current clock in milliseconds.
                        val room = RoomSummary(roomId, MatrixIds.displayName(invitee), "", System.currentTimeMillis(), 0, 2, false)
                        val flow = viewModel.state
                        while (true) {
                            val value = flow.getValue()
                            val current = value as MessengerUiState
                            val added = rq.g(room)
                            // Keeps only the rooms for which jm0.a(item.id, roomId) is false. The
                            // new list is then built from qq.B and qq.D with RoomComparator(12)
                            // and stored with busy cleared and a success status.
                            val others = ArrayList<RoomSummary>()
                            for (item in current.rooms) {
                                if (!jm0.a(item.id, roomId)) {
                                    others.add(item)
                                }
                            }
                            if (flow.h(value, current.copy(rooms = qq.D(qq.B(added, others), RoomComparator(12)),
                                    busy = false,
                                    status = "\u0427\u0430\u0442 \u0441\u043e\u0437\u0434\u0430\u043d: \u043d\u0430\u043f\u0438\u0448\u0438\u0442\u0435 \u043f\u0435\u0440\u0432\u043e\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435"))) {
                                break
                            }
                        }
                        // Reads the state again after the loop, so it saves the room list that was
                        // just written, or any newer one.
                        viewModel.store.saveRooms((viewModel.state.getValue() as MessengerUiState).rooms)
                        // Opens the new room only after the list is saved. If this call throws,
                        // the room stays in the list but the error branch still runs.
                        viewModel.openRoom(roomId)
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // Reached for failures from createRoom, the cast, saveRooms or openRoom. It clears
                // busy and status and sets an error built from errorMessage.
                if (failure != null) {
                    Log.w("Messenger", "createRoom: " + failure.message)
                    val flow = viewModel.state
                    while (true) {
                        val value = flow.getValue()
                        if (flow.h(value, (value as MessengerUiState).copy(busy = false, status = "",
                                error = "\u041d\u0435 \u0441\u043e\u0437\u0434\u0430\u0442\u044c \u0447\u0430\u0442: "
                                        + MessengerViewModel.errorMessage(failure)))) {
                            break
                        }
                    }
                }
                return Unit
            }
            10 -> {
                val unit = Unit
                // Task 10 needs only the view model. It catches Throwable, while tasks 9 and 11
                // catch Exception.
                val viewModel = tertiary as MessengerViewModel
                val suspended = COROUTINE_SUSPENDED
                var failure: Throwable? = null
                var parser: RtcConfigParser? = null
                var fetched: Any? = null
                var parsed: Any? = null
                if (invoked) {
                    // The parser was saved in primary before the suspension, because local
                    // variables do not survive it.
                    parser = primary as RtcConfigParser
                    try {
                        io3.b(result)
                        fetched = result
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    io3.b(result)
                    try {
                        parser = WellKnownConfig.descriptor
                        val client = viewModel.client
                        // Clears the scope stored by o and saves the parser, so a resumed run
                        // finds it in primary.
                        secondary = null
                        primary = parser
                        invoked = true
                        fetched = client.fetchWellKnown(this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                if (failure == null) {
                    try {
                        val json = fetched as JSONObject
                        // The fetched value must be a JSONObject; otherwise the cast failure is
                        // logged like any fetch error.
                        parsed = parser!!.l(json)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Failures are only logged. The state is not changed, and the task still returns
                // Unit.
                if (failure != null) {
                    Log.w("Messenger", "well-known: " + failure.message)
                }
                // A null result from parser.l also leaves wellKnown unchanged.
                val config = if (failure == null) parsed as WellKnownConfig? else null
                if (config != null) {
                    val flow = viewModel.state
                    while (true) {
                        val value = flow.getValue()
                        val updated = (value as MessengerUiState).copy(wellKnown = config)
                        if (flow.h(value, updated)) {
                            break
                        }
                    }
                    // Null URLs are logged as fixed text. The calls word depends on jwtServiceUrl
                    // being non-null and xx1.u returning false for it.
                    val livekitUrl = config.livekitUrl
                    val shownLivekitUrl = livekitUrl ?: "\u043d\u0435\u0442 (\u0432\u044b\u0434\u0430\u0441\u0442 lk-jwt)"
                    val jwtServiceUrl = config.jwtServiceUrl
                    val shownJwtServiceUrl = jwtServiceUrl ?: "\u043d\u0435\u0442"
                    val calls = if (jwtServiceUrl != null && !xx1.u(jwtServiceUrl)) "\u0433\u043e\u0442\u043e\u0432\u044b"
                            else "\u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u044b"
                    Log.i("Messenger",
                            vw1.t("well-known: livekit_url=", shownLivekitUrl, ", jwt=", shownJwtServiceUrl,
                                    ", \u0437\u0432\u043e\u043d\u043a\u0438=").append(calls).toString())
                }
                return unit
            }
            11 -> {
                // Task 11 expects the view model in primary, the user name in secondary and the
                // password in tertiary.
                val viewModel = primary as MessengerViewModel
                val suspended = COROUTINE_SUSPENDED
                var failure: Exception? = null
                var session: Any? = null
                if (invoked) {
                    try {
                        io3.b(result)
                        session = result
                    } catch (e: Exception) {
                        failure = e
                    }
                } else {
                    io3.b(result)
                    // Marks the state busy with a sign-in status and clears the previous error
                    // before the request.
                    val flow = viewModel.state
                    while (true) {
                        val value = flow.getValue()
                        if (flow.h(value, (value as MessengerUiState).copy(busy = true,
                                status = "\u0412\u0445\u043e\u0434\u2026", error = null))) {
                            break
                        }
                    }
                    try {
                        val client = viewModel.client
                        // The user name is passed through xx1.F and then toString. The device id
                        // comes from the store, so repeated sign-ins reuse whatever it returns.
                        val user = xx1.F(secondary as String).toString()
                        val password = tertiary as String
                        val deviceId = viewModel.store.deviceId()
                        // Set before login so that a resumed run only checks the returned session.
                        invoked = true
                        session = client.login(user, password, deviceId, this)
                        if (session === suspended) {
                            return suspended
                        }
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                if (failure == null) {
                    try {
                        // A result that is not a MatrixSession, or a throw inside onLogin, falls
                        // into the error branch below.
                        viewModel.onLogin(session as MatrixSession)
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // Clears busy and status and sets an error text followed by errorMessage(failure).
                if (failure != null) {
                    Log.w("Messenger", "\u0432\u0445\u043e\u0434: " + failure.message)
                    val flow = viewModel.state
                    while (true) {
                        val value = flow.getValue()
                        if (flow.h(value, (value as MessengerUiState).copy(busy = false, status = "",
                                error = "\u0412\u0445\u043e\u0434 \u043d\u0435 \u0443\u0434\u0430\u043b\u0441\u044f: "
                                        + MessengerViewModel.errorMessage(failure)))) {
                            break
                        }
                    }
                }
                return Unit
            }
            12 -> {
                val loginScreen = ScreenState.LOGIN
                val unit = Unit
                // Task 12 expects the view model in tertiary and reads the saved session from its
                // store's preferences.
                val viewModel = tertiary as MessengerViewModel
                val suspended = COROUTINE_SUSPENDED
                val session: MatrixSession
                var failure: Throwable? = null
                var verified: Any? = null
                if (invoked) {
                    // The session saved in primary before whoAmI suspended.
                    session = primary as MatrixSession
                    try {
                        io3.b(result)
                        verified = result
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    io3.b(result)
                    val prefs = viewModel.store.prefs as SharedPreferences
                    val stored = prefs.getString("session_v1", null)
                    val restored: MatrixSession?
                    if (stored != null) {
                        // If decryption throws, the exception's simple class name is logged, json
                        // becomes null, and the stored value is removed below.
                        val json: String? = try {
                            SessionCipher.decrypt(stored)
                        } catch (e: Throwable) {
                            Log.w("Messenger",
                                    "\u0441\u0435\u0441\u0441\u0438\u044e \u043d\u0435 \u0440\u0430\u0441\u0448\u0438\u0444\u0440\u043e\u0432\u0430\u0442\u044c ("
                                    + e.javaClass.simpleName
                                    + "), \u0441\u0431\u0440\u0430\u0441\u044b\u0432\u0430\u044e")
                            null
                        }
                        if (json != null) {
                            // Missing JSON fields become empty strings through optString. Only
                            // text that is not valid JSON gives null here, and in that case
                            // session_v1 is not removed.
                            restored = try {
                                val saved = JSONObject(json)
                                MatrixSession(saved.optString("homeserver"), saved.optString("userId"),
                                        saved.optString("accessToken"), saved.optString("deviceId"))
                            } catch (e: Throwable) {
                                null
                            }
                        } else {
                            prefs.edit().remove("session_v1").apply()
                            restored = null
                        }
                    } else {
                        restored = null
                    }
                    // With no usable session, only screen is set to LOGIN. The task ends here
                    // without calling the server or touching session or busy.
                    if (restored == null) {
                        val flow = viewModel.state
                        while (true) {
                            val value = flow.getValue()
                            if (flow.h(value, (value as MessengerUiState).copy(screen = loginScreen))) {
                                break
                            }
                        }
                        return unit
                    }
                    session = restored
                    try {
                        val client = viewModel.client
                        val token = session.accessToken
                        // Clears the scope and saves the session for the resumed run, then marks
                        // the call as made.
                        secondary = null
                        primary = session
                        invoked = true
                        verified = client.whoAmI(token, this)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    // If whoAmI throws, verified stays null and the failure is handled below.
                    if (verified === suspended) {
                        return suspended
                    }
                }
                // Cancellation is passed on. A network failure keeps the stored session. Otherwise
                // the token is accepted only when whoAmI returned a String; any other result, or
                // any other failure, clears the stored session and returns to login with the
                // session set to null.
                if (failure is CancellationException) {
                    throw failure
                }
                // For example, whoAmI returning a String accepts the token with that id. An
                // IOException uses the stored userId, so an offline start still reaches READY. A
                // non-String result, or any other failure, gives null.
                val userId = if (failure == null) verified as? String
                        else if (failure is IOException) session.userId else null
                // Null means the token is rejected. The stored session is removed, and the state
                // goes to LOGIN with session cleared.
                if (userId == null) {
                    Log.w("Messenger",
                            "\u0441\u043e\u0445\u0440\u0430\u043d\u0451\u043d\u043d\u044b\u0439 \u0442\u043e\u043a\u0435\u043d \u043d\u0435 \u043f\u0440\u0438\u043d\u044f\u0442 \u2014 \u043f\u0440\u043e\u0441\u0438\u043c \u0432\u0445\u043e\u0434 \u0437\u0430\u043d\u043e\u0432\u043e")
                    (viewModel.store.prefs as SharedPreferences).edit().remove("session_v1").apply()
                    val flow = viewModel.state
                    while (true) {
                        val value = flow.getValue()
                        if (flow.h(value, (value as MessengerUiState).copy(screen = loginScreen, session = null))) {
                            break
                        }
                    }
                } else {
                    // applySession runs before the state shows READY. The state then gets the
                    // restored session, with busy cleared.
                    viewModel.applySession()
                    val flow = viewModel.state
                    while (true) {
                        val value = flow.getValue()
                        if (flow.h(value, (value as MessengerUiState).copy(screen = ScreenState.READY, session = session,
                                busy = false))) {
                            break
                        }
                    }
                    Log.i("Messenger",
                            "\u0441\u0435\u0441\u0441\u0438\u044f \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0430: "
                            + userId + ", device=" + session.deviceId)
                    // After READY, a new task 10 that holds only the view model is passed to b23.a
                    // with the view model's scope, and then startSync starts.
                    b23.a(viewModel.scope, null, MessengerTask(viewModel, null, 10), 3)
                    viewModel.startSync()
                }
                return unit
            }
        }
        // Reached only for a taskId outside 9 to 12, because each of those branches returns.
        throw IllegalStateException("task " + taskId)
    }
}
