package unnamed;

/**
 * IdentityKey.java — ключ из идентичности владельца и индекса.
 */
public final class IdentityKey {

    // Владелец, сравнивается по ссылке
    public final MessageBase owner;

    // Индекс у владельца
    public final int index;

    public IdentityKey(MessageBase owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * Owners are compared by reference: two owners with equal content still make different keys.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IdentityKey) {
            IdentityKey other = (IdentityKey) obj;
            return this.owner == other.owner && this.index == other.index;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // identityHashCode владельца * 65535 + индекс
        return System.identityHashCode(owner) * 65535 + index;
    }
}
