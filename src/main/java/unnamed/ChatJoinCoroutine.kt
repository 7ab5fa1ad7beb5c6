/*
 * Joins a chat through the repository's API and loads its recent messages into the shared state
 * flow. The join in run is wrapped in runCatching, so a failure is only logged. loadHistory first
 * fills an empty chat from the local store. It then fetches up to 50 events, merges new messages
 * by id in timestamp order and saves them. Finally it clears the active room and resets this
 * room's unread count to zero.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.flow.update

/** Корутины чата: принять приглашение и подтянуть последние сообщения. */
class ChatJoinCoroutine(
    private val repository: MessengerRepository,
    private val chatId: String,
    private val request: JoinRequest,
) {
    /** Принимаем приглашение в чат. */
    suspend fun run() {
        runCatching { repository.api.joinRoom(request.accessToken, chatId) }
            .onSuccess { Log.i("Messenger", "приглашение принято: $chatId") }
            .onFailure { Log.w("Messenger", "join $chatId: ${it.message}") }
    }

    /** Сразу подтягиваем несколько последних сообщений чата через REST. */
    suspend fun loadHistory() {
        val store = repository.store
        val stateFlow = repository.stateFlow

        // сообщений чата в состоянии ещё нет — поднимаем кэш
        if (stateFlow.value.messages[chatId].orEmpty().isEmpty()) {
            val cached = store.loadMessages(chatId)
            if (cached.isNotEmpty()) {
                // With no chats in state, a single-entry map is built; otherwise the map is copied
                // and only this chat's entry is replaced.
                stateFlow.update { s ->
                    val m = if (s.messages.isEmpty()) mapOf(chatId to cached)
                    else s.messages.toMutableMap().apply { this[chatId] = cached }
                    s.copy(messages = m)
                }
            }
        }
        // If the fetch fails, the error is only logged, and the clearing and unread reset below
        // still run.
        runCatching { repository.api.fetchMessages(request.accessToken, chatId, 50) }
            .onSuccess { data ->
                val events = SyncParser.toObjectList(data.optJSONArray("chunk"))
                val members = SyncParser.parseMembers(request.userId, events)
                // Sender names come from members parsed out of the same chunk; events that
                // parseMessage rejects are dropped by mapNotNull.
                val msgs = events.mapNotNull { SyncParser.parseMessage(chatId, request.userId, it) { id -> members[id] } }
                    .sortedBy { it.ts }
                if (msgs.isNotEmpty()) {
                    // берём уже имеющиеся сообщения, добавляем недостающие
                    val existing = stateFlow.value.messages[chatId].orEmpty()
                    val known = existing.map { it.id }.toSet()
                    // Existing copies win over fetched ones with the same id; for example,
                    // existing a,b plus fetched b,c gives a,b,c sorted by ts.
                    val merged = (existing + msgs.filter { it.id !in known }).sortedBy { it.ts }
                    stateFlow.update {
                        it.copy(messages = it.messages + (chatId to merged))
                    }
                    store.saveMessages(chatId, merged)
                }
            }
            .onFailure { Log.w("Messenger", "история: ${it.message}") }
        repository.clearActiveRoom(chatId, request)
        stateFlow.update { s -> s.copy(rooms = s.rooms.map { if (it.id == chatId) it.copy(unread = 0) else it }) }
        store.saveRooms(stateFlow.value.rooms)
    }
}
