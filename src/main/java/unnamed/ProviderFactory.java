/*
 * An i21 that creates a MeasuredLayoutNode holding its dd0, and through f copies that dd0 onto an
 * existing node. Two factories are equal only when they hold the very same dd0 instance.
 */
package unnamed;

final class ProviderFactory
extends i21 {
    public final dd0 provider;

    public ProviderFactory(dd0 callback) {
        this.provider = callback;
    }

    @Override
    public final d21 e() {
        return new MeasuredLayoutNode(this.provider);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ProviderFactory)) {
            return false;
        }
        ProviderFactory providerFactory = (ProviderFactory)object;
        // Equality uses reference identity on the provider. hashCode stays consistent with it,
        // since the same object always gives the same hash.
        return this.provider == providerFactory.provider;
    }

    /**
     * The session is cast, so it must be a MeasuredLayoutNode.
     */
    @Override
    public final void f(d21 session) {
        ((MeasuredLayoutNode)session).provider = this.provider;
    }

    @Override
    public final int hashCode() {
        // provider must be non-null for hashing.
        return this.provider.hashCode();
    }
}
