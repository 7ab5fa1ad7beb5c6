/*
 * Waits for the repository to become ready, joins the room, opens it and sends the optional text.
 * A failed join is logged and written into the repository state's error field, and nothing further
 * happens.
 */
package unnamed

import android.util.Log
import com.example.tv.messenger.ui.MessengerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The messenger's "room" and "send" extras: once signed in, joins the room (id or alias), opens it
 * and sends the text, if any.
 */
class RoomLoader(
    private val activity: MessengerActivity,
    private val room: String,
    private val send: String?,
    completion: Continuation<Any?>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Starts load in the caller's continuation, so the return value is either Unit or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { load() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun load() {
        val repo = activity.repo ?: return
        // Suspends until a state with stage READY appears, and returns at once if the current
        // state is already READY.
        repo.stateFlow.first { it.stage == LoadState.READY }
        val roomId = try {
            repo.joinRoom(room)
        } catch (e: Exception) {
            Log.w("Messenger", "join $room: " + e.message)
            // update applies copy atomically, so the state's other fields are kept.
            repo.stateFlow.update { it.copy(error = "Не войти в комнату " + room + ": " + MessengerRepository.describeError(e)) }
            return
        }
        Log.i("Messenger", "комната $roomId открыта")
        repo.openRoom(roomId)
        // Null, empty and whitespace-only texts are not sent.
        if (!send.isNullOrBlank()) repo.send(roomId, send)
    }
}
