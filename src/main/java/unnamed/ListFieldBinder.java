/*
 * Singleton Accessor whose static initializer runs once at class load and passes a four-level
 * Builder chain to Builder.build.
 */
package unnamed;

public final class ListFieldBinder implements Accessor {
    public static final ListFieldBinder INSTANCE = new ListFieldBinder();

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
        final Class<Marker> type1 = type0;
        final Class<Marker> type2 = type1;
        // From the inside out, Marker is bound to the Factory(1) and wrapped in ordinal 2. It is
        // then bound again and wrapped in ordinal 3, bound a third time and wrapped in ordinal 4,
        // and bound once more. type through type2 all refer to Marker.
        Builder.build(
                Builder.bind(type2,
                    Builder.ordinal(Builder.bind(type1,
                        Builder.ordinal(Builder.bind(type0,
                            Builder.ordinal(Builder.bind(type, reflective), 2)), 3)
                    ), 4)
                )
        );
    }
}
