/*
 * Registers a nested ConverterTarget binding chain once at class load and exposes one shared
 * instance whose set always throws.
 */
package unnamed;

public final class ConverterRegistry implements Accessor {
    public static final ConverterRegistry INSTANCE = new ConverterRegistry();

    static {
        Bindings.register(Bindings.of(ConverterTarget.class, Bindings.at(Bindings.of(ConverterTarget.class, Bindings.at(Bindings.of(ConverterTarget.class, Bindings.at(Bindings.of(ConverterTarget.class, Bindings.at(Bindings.of(ConverterTarget.class, new IntAdapter(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void set(Object container, Object bindings) {
        if (container == null) {
            Handle handle = (Handle) bindings;
            // throw null raises a NullPointerException. The cast just before it already throws
            // ClassCastException when bindings is not a Handle.
            throw null;
        }
        throw new ClassCastException();
    }
}
