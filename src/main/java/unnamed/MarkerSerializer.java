/*
 * Shared single-instance encoder whose class initializer registers a Marker binding chain with
 * Binding.
 */
package unnamed;

public final class MarkerSerializer implements ValueEncoder {
    public static final MarkerSerializer INSTANCE = new MarkerSerializer();

    static {
        // Arguments evaluate innermost first: Factory(1) is bound to Marker, indexed 2, bound
        // again, indexed 3 and bound a third time, and only that outermost binding is registered.
        Binding.register(
                Binding.bindMarker(
                        Marker.class,
                        Binding.bindMarkerIndex(
                                Binding.bindMarker(
                                        Marker.class,
                                        Binding.bindMarkerIndex(
                                                Binding.bindMarker(
                                                        Marker.class,
                                                        new Factory(1)),
                                                2)),
                                3)));
    }

    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            Handle handle = (Handle) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
