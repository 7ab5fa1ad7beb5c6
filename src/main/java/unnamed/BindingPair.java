/*
 * Holds one remote endpoint paired with the local service configuration, both fixed at
 * construction.
 */
package unnamed;

public final class BindingPair {
    public final ServiceConfig localConfig;
    public final RemoteEndpoint remoteEndpoint;

    public BindingPair(RemoteEndpoint endpoint, ServiceConfig config) {
        this.localConfig = config;
        this.remoteEndpoint = endpoint;
    }
}
