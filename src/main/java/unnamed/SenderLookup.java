package unnamed;

import java.util.Map;

/** The sender-name lookup of SyncParser.parseSync: the member's display name, else the id's localpart. */
public final class SenderLookup implements Mapper {
    private final Map members;
    private final byte kind;

    public SenderLookup(Map members, byte kind) {
        this.members = members;
        this.kind = kind;
    }

    @Override
    public Object apply(Object userId) {
        Object name = members.get(userId);
        return name != null ? name : SyncParser.userLocalpart((String) userId);
    }
}
