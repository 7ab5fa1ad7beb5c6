/*
 * Singleton Accessor whose static initializer runs once at class load, after INSTANCE is created,
 * and passes a two-level Builder chain to Builder.build.
 */
package unnamed;

public final class ClassTypeBinder implements Accessor {
    public static final ClassTypeBinder INSTANCE = new ClassTypeBinder();

    @Override
    public final void set(Object instance, Object value) {
        if (instance == null) {
            final Handle target = (Handle) value;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        final Factory reflective = new Factory(1);
        final Class<Marker> type = Marker.class;
        final Class<Marker> type0 = type;
        // The innermost call binds Marker to the Factory(1) and wraps the result in ordinal 2.
        // Marker is then bound again around it; type and type0 both refer to Marker.
        Builder.build(
                Builder.bind(type0, Builder.ordinal(Builder.bind(type, reflective), 2))
        );
    }
}
