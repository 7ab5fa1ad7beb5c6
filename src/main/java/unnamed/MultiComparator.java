/*
 * Compares two objects in a way chosen by kind, using target as context. Kind 0 orders chat
 * records by the last message time that the repository reports for each record id; any other kind
 * throws.
 */
package unnamed;

import java.util.Comparator;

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
                // The arguments are passed in swapped order, so records come out in the reverse of
                // the natural order of lastMessageTime.
                return Comparisons.compareValues(chatRepository.lastMessageTime(chatRecord.id), chatRepository.lastMessageTime(((ChatRecord) obj).id));
            default:
                // Kinds 1 and 2, Compose's node orderings that R8 merged in, are in NodeTieComparators.
                throw new IllegalArgumentException("MultiComparator kind " + b);
        }
    }

}
