/*
 * Exposes one shared Accessor instance. Loading the class runs Builder over three nested
 * ConverterTarget layers wrapped around IntAdapter(1), indexed 2 and then 3, and discards the
 * result.
 */
package unnamed;

public final class ServiceRegistrar implements Accessor {

    public static final ServiceRegistrar INSTANCE = new ServiceRegistrar();

    static {
        Class<ConverterTarget> type = ConverterTarget.class;
        Class<ConverterTarget> type1 = ConverterTarget.class;
        Builder.build(Builder.typed(ConverterTarget.class, Builder.indexed(Builder.typed(type1, Builder.indexed(Builder.typed(type, new IntAdapter(1)), 2)), 3)));
    }

    // Never completes: a null target ends in a NullPointerException, any other in a ClassCastException.
    @Override
    public final void accept(Object target, Object value) {
        if (target == null) {
            Handle handle = (Handle) value;
            throw null;
        }
        throw new ClassCastException();
    }
}
