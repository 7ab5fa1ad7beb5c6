/*
 * Singleton Encoder whose handleInvalid never returns normally. It registers once, when the class
 * loads, through a nested chain of Builder bindings on Marker.
 */
package unnamed;

public final class ErrorEncoder implements Encoder {
    public static final ErrorEncoder INSTANCE = new ErrorEncoder();

    static {
        Class<Marker> first = Marker.class;
        Class<Marker> second = Marker.class;
        Class<Marker> third = Marker.class;
        // Factory(1) is innermost, wrapped by scoped levels 2, 3 and 4 going outward.
        Builder.register(Builder.bind(Marker.class, Builder.scoped(Builder.bind(third, Builder.scoped(Builder.bind(second, Builder.scoped(Builder.bind(first, new Factory(1)), 2)), 3)), 4)));
    }

    @Override  // unnamed.Encoder
    public final void handleInvalid(Object p1, Object p2) {
        // Любой вызов завершается исключением
        if (p1 == null) {
            Handle handle = (Handle) p2;
            throw null;
        }
        throw new ClassCastException();
    }
}
