package unnamed;

public final class ServiceRegistrar implements Encoder {
    public static final ServiceRegistrar INSTANCE = new ServiceRegistrar();

    static {
        Builder.register(Builder.forServiceType(ServiceRecord.class, new ServiceFactory(1)));
    }

    // Every argument fails: null throws, anything else is of the wrong type.
    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            Handle scope = (Handle) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
