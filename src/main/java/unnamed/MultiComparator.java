package unnamed;

import java.util.Comparator;

/**
 * Comparator whose ordering is chosen by kind, with target holding the record source or the
 * delegate comparator.
 */
public final class MultiComparator implements Comparator {
    public final byte kind;
    public final Object target;

    public MultiComparator(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        byte b = this.kind;
        Object target = this.target;
        switch (b) {
            case 0:
                ChatRecord chatRecord = (ChatRecord) obj2;
                ChatRepository chatRepository = (ChatRepository) target;
                // Arguments are passed swapped, so chats with a later last-message time sort
                // first.
                return Comparisons.compareValues(chatRepository.lastMessageTime(chatRecord.id), chatRepository.lastMessageTime(((ChatRecord) obj).id));
            case 1:
                int compare = ((Comparator) target).compare(obj, obj2);
                // Ties in the delegate are broken by FocusModifier.COMPARATOR.
                if (compare == 0) {
                    FocusModifier focusModifier = ((BoundedNode) obj).modifier;
                    FocusModifier focusModifier2 = ((BoundedNode) obj2).modifier;
                    compare = FocusModifier.COMPARATOR.compare(focusModifier, focusModifier2);
                }
                return compare;
            default:
                int result = ((MultiComparator) target).compare(obj, obj2);
                // Ties in the nested comparator are broken by ascending node index.
                return result == 0 ? Comparisons.compareValues(Integer.valueOf(((BoundedNode) obj).index), Integer.valueOf(((BoundedNode) obj2).index)) : result;
        }
    }

    /**
     * This constructor always selects the tie-breaking delegate mode (kind 1).
     */
    public MultiComparator(Comparator comparator) {
        this.kind = (byte) 1;
        this.target = comparator;
    }
}
