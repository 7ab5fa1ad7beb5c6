/*
 * Registers Marker with Builder in the static initializer, which runs once when the class loads.
 * INSTANCE serves as the accessor, and accept rejects every value.
 */
package unnamed;

public final class MarkerRegistrar implements Accessor {
    public static final MarkerRegistrar INSTANCE = new MarkerRegistrar();

    static {
        Class<Marker> markerClass = Marker.class;
        // Fifteen nested link calls: the innermost wraps Factory(1), and each enclosing link adds
        // withIndex from 2 up to 15. The outermost result, carrying index 15, is what register
        // receives.
        Builder.register(Builder.link(Marker.class,
                Builder.withIndex(Builder.link(markerClass,
                Builder.withIndex(Builder.link(markerClass,
                Builder.withIndex(Builder.link(markerClass,
                Builder.withIndex(Builder.link(markerClass,
                Builder.withIndex(Builder.link(markerClass,
                Builder.withIndex(Builder.link(markerClass,
                Builder.withIndex(Builder.link(markerClass,
                Builder.withIndex(Builder.link(markerClass,
                Builder.withIndex(Builder.link(markerClass,
                Builder.withIndex(Builder.link(markerClass,
                Builder.withIndex(Builder.link(markerClass, Builder.withIndex(Builder.link(markerClass, Builder.withIndex(Builder.link(markerClass, Builder.withIndex(Builder.link(markerClass, new Factory(1)), 2)), 3)), 4)), 5)), 6)), 7)),
                8)), 9)), 10)), 11)), 12)), 13)), 14)), 15)));
    }

    // No value can be handled here; every call throws.
    @Override
    public void accept(Object first, Object second) {
        if (first == null) {
            Handle handle = (Handle) second;
            throw null;
        }
        throw new ClassCastException();
    }
}
