package unnamed;

/** One teletype chat: id, title and whether it is a channel. */
public final class ChatRecord {
    public final String id;
    public final String title;
    public final boolean channel;

    public ChatRecord(String id, String title, boolean channel) {
        this.id = id;
        this.title = title;
        this.channel = channel;
    }
}
