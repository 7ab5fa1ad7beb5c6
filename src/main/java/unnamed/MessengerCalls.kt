package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The messenger's calls in the forms CoroutineTask.kt and SyncRetryTask.kt spell them.

/** MessengerState.copy with named arguments (screen = stage, wellKnown = liveKit). */
fun MessengerState.copy(
    screen: LoadState = this.stage,
    session: ChatRequest? = this.session,
    rooms: List<RoomSummary> = this.rooms,
    messages: Map<String, List<MatrixMessage>> = this.messages,
    openRoomId: String? = this.openRoomId,
    busy: Boolean = this.busy,
    status: String = this.status,
    error: String? = this.error,
    syncOk: Boolean = this.syncOk,
    network: Boolean = this.network,
    homeserver: String = this.homeserver,
    wellKnown: LiveKitConfig? = this.liveKit,
): MessengerState = MessengerState(screen, session, rooms, messages, openRoomId, busy, status, error, syncOk, network, homeserver, wellKnown)

fun <T> StateFlow<T>.getValue(): T = value

/** compareAndSet under R8's name. */
fun <T> MutableStateFlow<T>.h(expect: T, update: T): Boolean = compareAndSet(expect, update)

/** The sync loop runs while its scope is active. */
fun isCurrentFlag(scope: CoroutineScope): Boolean = scope.isActive

/** The messenger_prefs preferences of the messenger store (tag 15). */
val MessengerStore.prefs: SharedPreferences get() = secondary as SharedPreferences

fun MessengerStore.deviceId(): String = getDeviceName()

// MatrixClient's suspend calls with the caller's continuation passed in by hand.
fun MatrixClient.createRoom(accessToken: String?, invites: List<String>, isDirect: Boolean, completion: Continuation<Any?>): Any? =
    suspend { createRoom(accessToken, invites, isDirect) }.startCoroutineUninterceptedOrReturn(completion)

fun MatrixClient.fetchWellKnown(completion: Continuation<Any?>): Any? =
    suspend { fetchWellKnown() }.startCoroutineUninterceptedOrReturn(completion)

fun MatrixClient.login(user: String, password: String, deviceName: String, completion: Continuation<Any?>): Any? =
    suspend { loginWithPassword(user, password, deviceName) }.startCoroutineUninterceptedOrReturn(completion)

fun MatrixClient.whoAmI(accessToken: String?, completion: Continuation<Any?>): Any? =
    suspend { fetchUserId(accessToken) }.startCoroutineUninterceptedOrReturn(completion)
