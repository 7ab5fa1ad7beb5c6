/*
 * Creates the shared instance and, when the class is first initialised, registers a descriptor
 * built from seven Marker annotations around a Factory(1), with indices 2 through 7 applied
 * between them. encode never returns normally: a null object reaches throw null once obj passes
 * the cast to Handle, and any other object gets ClassCastException.
 */
package unnamed;

public final class MarkerEncoder implements Encoder {

    public static final MarkerEncoder INSTANCE;

    static {
        INSTANCE = new MarkerEncoder();
        Descriptors.register(Descriptors.annotateMarker(Marker.class,
                Descriptors.withMarkerIndex(Descriptors.annotateMarker(Marker.class,
                Descriptors.withMarkerIndex(Descriptors.annotateMarker(Marker.class,
                Descriptors.withMarkerIndex(Descriptors.annotateMarker(Marker.class,
                Descriptors.withMarkerIndex(Descriptors.annotateMarker(Marker.class,
                Descriptors.withMarkerIndex(Descriptors.annotateMarker(Marker.class,
                Descriptors.withMarkerIndex(Descriptors.annotateMarker(Marker.class, new Factory(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void encode(Object object, Object obj) {
        if (object == null) {
            Handle handle = (Handle) obj;
            throw null;
        }
        throw new ClassCastException();
    }
}
