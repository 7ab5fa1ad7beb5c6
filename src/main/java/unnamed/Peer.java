/*
 * Value type for a named peer at a host and port; equality, hashing and text form all use the
 * three fields.
 */
package unnamed;

public final class Peer {
    public final String name;
    public final String host;
    public final int port;

    public Peer(int port, String name, String host) {
        this.name = name;
        this.host = host;
        this.port = port;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Peer)) {
            return false;
        }
        Peer other = (Peer) obj;
        // name must be non-null, since equals and hashCode both call methods on it directly.
        return this.name.equals(other.name) && ObjectUtils.areEqual(this.host, other.host) && this.port == other.port;
    }

    @Override
    public final int hashCode() {
        // mixHash receives name's hash times 31 together with host, and port's hash is added last,
        // so equal peers hash equally.
        int hash = Builder.mixHash(this.name.hashCode() * 31, this.host, 31);
        return Integer.hashCode(this.port) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = CaseUtils.builder("Peer(name=", this.name, ", host=", this.host, ", port=");
        builder.append(this.port);
        builder.append(")");
        return builder.toString();
    }
}
