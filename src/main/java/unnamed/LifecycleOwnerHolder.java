/*
 * Holds one Injector and returns it as the lifecycle for LifecycleProvider.
 */
package unnamed;

public final class LifecycleOwnerHolder implements LifecycleProvider {
    public final Injector lifecycle;

    public LifecycleOwnerHolder(Injector lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public final Injector getLifecycle() {
        return this.lifecycle;
    }
}
