package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

typealias MessengerViewModel = MessengerRepository

/**
 * The messenger's state and work: sign-in, the sync loop, rooms, messages and the outbox, with the
 * cache in filesDir/messenger (store, tag 15) and the session in messenger_prefs.
 */
class MessengerRepository(context: Context, @JvmField val scope: CoroutineScope) {
    private val appContext: Context = context.applicationContext
    @JvmField val store = MessengerStore(context)
    @JvmField val api = MatrixClient("")
    val client: MatrixClient get() = api
    @JvmField val stateFlow = MutableStateFlow(MessengerState(api.homeserver, 1, true))
    val state: MutableStateFlow<MessengerState> get() = stateFlow

    /** The since token of the sync loop. */
    @JvmField var homeserverUrl: String? = null
    /** Set while the activity is shown (resumed): the sync loop's wait is shorter then. */
    @JvmField var syncing = false
    /** Test mode "no connection": nothing is sent, the outbox keeps the messages. */
    @JvmField var offline = false

    private var syncJob: Job? = null
    private val sendLock = Mutex()
    private val joining = HashSet<String>()

    private val session: ChatRequest? get() = stateFlow.value.session

    fun login(user: String, password: String) {
        scope.launch(block = MessengerTask(this, user, password, null, 11.toByte()) as suspend CoroutineScope.() -> Unit)
    }

    /** Registers with a one-time registration token, then signs in with the new session. */
    fun register(user: String, password: String, token: String) {
        scope.launch {
            stateFlow.update { it.copy(busy = true, status = "Регистрация…", error = null) }
            try {
                onLogin(api.register(user.trim(), password, token.trim(), store.deviceId()))
            } catch (e: Exception) {
                Log.w("Messenger", "регистрация: " + e.message)
                stateFlow.update { it.copy(busy = false, status = "", error = "Регистрация не удалась: " + errorMessage(e)) }
            }
        }
    }

    /** The session is saved encrypted, then the state switches to READY and sync starts. */
    fun onLogin(session: MatrixSession) {
        val json = JSONObject().put("homeserver", session.homeserver).put("userId", session.userId)
            .put("accessToken", session.accessToken).put("deviceId", session.deviceId)
        store.prefs.edit().putString("session_v1", SessionCipher.encrypt(json.toString())).apply()
        applySession()
        stateFlow.update { it.copy(screen = LoadState.READY, session = session, busy = false, status = "", error = null) }
        scope.launch(block = MessengerTask(this, null, 10.toByte()) as suspend CoroutineScope.() -> Unit)
        startSync()
    }

    /** Puts the cached rooms into the state. */
    fun applySession() {
        val rooms = ArrayList<RoomSummary>()
        val arr = store.readJsonFile("rooms.json")?.optJSONArray("rooms")
        if (arr != null) {
            for (i in 0 until arr.length()) {
                val o = arr.optJSONObject(i) ?: continue
                rooms.add(RoomSummary(o.optString("roomId"), o.optString("name"), o.optString("lastText"), o.optLong("lastTs"),
                    o.optInt("unread"), o.optInt("members"), o.optBoolean("isInvite")))
            }
        }
        if (rooms.isNotEmpty()) stateFlow.update { it.copy(rooms = rooms.sortedWith(RoomComparator(12))) }
    }

    fun startSync() {
        syncJob?.cancel()
        syncJob = scope.launch {
            val current = session ?: return@launch
            runSyncRetry(this@MessengerRepository, current, this)
        }
    }

    /** Merges one parsed /sync into the state and the cache; invitations are accepted. */
    fun applySync(parsed: SyncResult) {
        val left = parsed.left.toSet()
        stateFlow.update { s ->
            val byId = LinkedHashMap<String, RoomSummary>()
            for (r in s.rooms) if (r.roomId !in left) byId[r.roomId] = r
            for (r in parsed.rooms) {
                val old = byId[r.roomId]
                byId[r.roomId] = if (old == null) r else r.copy(
                    name = r.name.ifBlank { old.name },
                    lastText = if (r.lastTs == 0L) old.lastText else r.lastText,
                    lastTs = if (r.lastTs == 0L) old.lastTs else r.lastTs,
                    unread = if (r.roomId == s.openRoomId) 0 else r.unread,
                )
            }
            val messages = LinkedHashMap(s.messages)
            for (id in left) messages.remove(id)
            for ((roomId, msgs) in parsed.messages) messages[roomId] = merge(messages[roomId].orEmpty(), msgs)
            s.copy(rooms = byId.values.sortedWith(RoomComparator(12)), messages = messages)
        }
        val now = stateFlow.value
        store.saveRooms(now.rooms)
        for (roomId in parsed.messages.keys) now.messages[roomId]?.let { store.saveMessages(roomId, it) }
        val current = session ?: return
        for (roomId in parsed.invited) {
            if (!joining.add(roomId)) continue
            scope.launch { ChatJoinCoroutine(this@MessengerRepository, roomId, current).run() }
        }
        val open = now.openRoomId
        if (open != null && parsed.messages.containsKey(open)) scope.launch { clearActiveRoom(open, current) }
    }

    /** Messages from the server replace local echoes with the same event id; the list stays sorted by time. */
    private fun merge(existing: List<MatrixMessage>, incoming: List<MatrixMessage>): List<MatrixMessage> {
        val ids = incoming.map { it.eventId }.toSet()
        return (existing.filter { it.eventId !in ids } + incoming).sortedBy { it.ts }
    }

    /** Sends a read receipt for the newest message of the room. */
    suspend fun clearActiveRoom(roomId: String, session: ChatRequest) {
        val last = stateFlow.value.messages[roomId]?.lastOrNull { it.status == DeliveryStatus.SENT } ?: return
        api.sendReadReceipt(session.accessToken, roomId, last.eventId)
    }

    fun openRoom(roomId: String) {
        stateFlow.update { it.copy(openRoomId = roomId) }
        val current = session ?: return
        scope.launch { ChatJoinCoroutine(this@MessengerRepository, roomId, current).loadHistory() }
    }

    fun closeRoom() {
        stateFlow.update { it.copy(openRoomId = null) }
    }

    fun createChat(userId: String) {
        val current = session ?: return
        scope.launch(block = MessengerTask(this, current, userId.trim(), null, 9.toByte()) as suspend CoroutineScope.() -> Unit)
    }

    /** Joins a room by id or alias and returns its id. */
    suspend fun joinRoom(roomIdOrAlias: String): String {
        val current = session ?: error("нет сессии")
        return api.joinRoom(current.accessToken, roomIdOrAlias)
    }

    /** The message is shown at once as SENDING and queued in outbox.json; the queue is sent unless offline. */
    fun send(roomId: String, text: String) {
        val current = session ?: return
        if (text.isBlank()) return
        val ts = System.currentTimeMillis()
        val txnId = "tv" + ts + "_" + (Math.random() * 1_000_000).toInt()
        val local = MatrixMessage(txnId, roomId, current.userId, SyncParser.userLocalpart(current.userId), text, ts, true,
            DeliveryStatus.SENDING, "m.text", null, txnId)
        stateFlow.update { s -> s.copy(messages = s.messages + (roomId to (s.messages[roomId].orEmpty() + local))) }
        store.saveMessages(roomId, stateFlow.value.messages[roomId].orEmpty())
        val outbox = ArrayList(store.loadOutbox() as List<OutboxItem>)
        outbox.add(OutboxItem(roomId, txnId, text, ts))
        store.saveOutbox(outbox)
        scope.launch {
            try {
                resendQueued()
            } catch (e: Exception) {
                Log.w("Messenger", "send: " + describeError(e))
            }
        }
    }

    /** Sends the outbox in order; the first failure stops and keeps the rest for the next sync. */
    suspend fun resendQueued() {
        if (offline) return
        val current = session ?: return
        sendLock.withLock {
            val outbox = ArrayList(store.loadOutbox() as List<OutboxItem>)
            while (outbox.isNotEmpty()) {
                val item = outbox[0]
                val eventId = api.sendMessage(current.accessToken, item.roomId, item.txnId, item.body)
                outbox.clear()
                outbox.addAll(store.loadOutbox() as List<OutboxItem>)
                outbox.removeAll { it.txnId == item.txnId }
                store.saveOutbox(outbox)
                stateFlow.update { s ->
                    val old = s.messages[item.roomId].orEmpty()
                    // If sync has already brought the event, the local echo is dropped.
                    val echoed = eventId.isNotBlank() && old.any { it.eventId == eventId }
                    val list = old.mapNotNull {
                        if (it.txnId == item.txnId && it.status == DeliveryStatus.SENDING) {
                            if (echoed) null else it.copy(eventId = eventId.ifBlank { it.eventId }, status = DeliveryStatus.SENT)
                        } else it
                    }
                    s.copy(messages = s.messages + (item.roomId to list))
                }
                store.saveMessages(item.roomId, stateFlow.value.messages[item.roomId].orEmpty())
            }
        }
    }

    fun logout() {
        val current = session
        syncJob?.cancel()
        syncJob = null
        homeserverUrl = null
        store.prefs.edit().remove("session_v1").apply()
        stateFlow.update { it.copy(screen = LoadState.LOGIN, session = null, rooms = emptyList(), messages = emptyMap(), openRoomId = null, busy = false, status = "", error = null) }
        if (current != null) scope.launch { api.logout(current.accessToken) }
    }

    fun hasNetwork(): Boolean = try {
        val cm = appContext.getSystemService(ConnectivityManager::class.java)
        cm?.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    } catch (e: Exception) {
        false
    }

    companion object {
        /** A homeserver error gives its errcode and error; anything else its message. */
        @JvmStatic
        fun describeError(e: Throwable): String =
            if (e is MatrixHttpException) SyncParser.describeError(e.body) else (e.message ?: e.javaClass.simpleName)

        @JvmStatic
        fun errorMessage(e: Throwable): String = describeError(e)
    }
}
