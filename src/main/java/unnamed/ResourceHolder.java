/*
 * Closeable holder of several InstanceProviders; close fetches the EventStoreDatabase from
 * storeProvider and closes it, and leaves the other providers and component alone.
 */
package unnamed;

import java.io.Closeable;

public final class ResourceHolder implements Closeable {

    public InstanceProvider primaryProvider;
    public ComponentRef component;
    public InstanceProvider secondaryProvider;
    public InstanceProvider storeProvider;
    public InstanceProvider extraProvider;

    @Override
    public final void close() {
        ((EventStoreDatabase) this.storeProvider.get()).close();
    }
}
