package unnamed;

/** One teletype chat message, as stored in teletype/chats.json. */
public final class ChatMessage {
    public final String id;
    public final String chatId;
    public final String from;
    public final String text;
    public final long time;
    public final boolean read;

    public ChatMessage(String id, String chatId, String from, String text, long time, boolean read) {
        this.id = id;
        this.chatId = chatId;
        this.from = from;
        this.text = text;
        this.time = time;
        this.read = read;
    }
}
