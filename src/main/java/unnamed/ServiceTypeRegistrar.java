/*
 * On first use of the class its static initializer runs once and registers a single binding of
 * ServiceType to an ArgumentProvider built with 1.
 */
package unnamed;

public final class ServiceTypeRegistrar implements Encoder {

    public static final ServiceTypeRegistrar INSTANCE = new ServiceTypeRegistrar();

    static {
        Binding.register(
                Binding.bindSingle(ServiceType.class, new ArgumentProvider(1))
        );
    }

    @Override
    public void encode(Object owner, Object payload) {
        if (owner == null) {
            Payload checked = (Payload) payload;
            throw null;
        }
        throw new ClassCastException();
    }
}
