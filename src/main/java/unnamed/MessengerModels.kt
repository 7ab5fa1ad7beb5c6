package unnamed

import org.json.JSONObject
import java.net.URLEncoder

// The messenger's own records (Matrix client and its cache).

/** One reply of the homeserver: HTTP status and the body parsed as JSON (null when it is not JSON). */
class ApiResponse(@JvmField val status: Int, @JvmField val body: JSONObject?)

/** A non-2xx reply (or a 2xx reply without a body) from the homeserver. */
class MatrixHttpException(@JvmField val status: Int, @JvmField val body: JSONObject?) :
    Exception("HTTP " + status + ": " + SyncParser.describeError(body))

/** A signed-in Matrix session; saved encrypted as session_v1 (homeserver/userId/accessToken/deviceId). */
data class ChatRequest(
    @JvmField val homeserver: String,
    @JvmField val userId: String,
    @JvmField val accessToken: String,
    @JvmField val deviceId: String,
) {
    val token: String get() = accessToken
}

typealias MatrixSession = ChatRequest
typealias JoinRequest = ChatRequest

/** Delivery state of a messenger message. */
enum class DeliveryStatus { SENDING, SENT }

/** One Matrix room message, as kept in state and in messages.json. */
data class MatrixMessage(
    @JvmField val eventId: String,
    @JvmField val roomId: String,
    @JvmField val sender: String,
    @JvmField val senderName: String?,
    @JvmField val body: String,
    @JvmField val ts: Long,
    @JvmField val mine: Boolean,
    @JvmField val status: DeliveryStatus,
    @JvmField val msgtype: String = "m.text",
    @JvmField val mediaUrl: String? = null,
    @JvmField val txnId: String? = null,
) {
    val id: String get() = eventId
}

/** One room in the room list, as kept in state and in rooms.json. */
data class RoomSummary(
    @JvmField val roomId: String,
    @JvmField val name: String,
    @JvmField val lastText: String,
    @JvmField val lastTs: Long,
    @JvmField val unread: Int,
    @JvmField val members: Int,
    @JvmField val isInvite: Boolean,
) {
    val id: String get() = roomId
}

/** A message waiting in outbox.json until the homeserver takes it. */
data class OutboxItem(@JvmField val roomId: String, @JvmField val txnId: String, @JvmField val body: String, @JvmField val ts: Long)

/** What SyncParser.parseSync reads from one /sync reply. */
class SyncResult(
    @JvmField val nextToken: String?,
    @JvmField val rooms: List<RoomSummary>,
    @JvmField val messages: Map<String, List<MatrixMessage>>,
    @JvmField val invited: List<String>,
    @JvmField val joined: List<String>,
    @JvmField val left: List<String>,
)

/** Matrix user ids. */
object MatrixIds {
    /** The name shown for a new direct room: the localpart of the user id. */
    @JvmStatic
    fun displayName(userId: String): String = SyncParser.userLocalpart(userId).ifBlank { userId }
}

/** Orders rooms newest first (by the last message time). */
class RoomComparator(private val tag: Int) : Comparator<RoomSummary> {
    override fun compare(a: RoomSummary, b: RoomSummary): Int = b.lastTs.compareTo(a.lastTs)
}

/** A room id, alias or event id as one URL path segment. */
fun encodePath(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
