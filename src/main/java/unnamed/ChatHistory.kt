package unnamed

/** The assistant conversation sent with each request, oldest message first. */
class ChatHistory : ArrayList<ChatMessage2>()

/** Builds the messages of a chat request from the history. */
object RequestFactory {
    class Request(@JvmField val config: List<ChatMessage2>)

    /** A copy, so later changes to the history don't reach a running request. */
    @JvmStatic
    fun create(history: ChatHistory): Request = Request(history.toList())
}
