/*
 * Singleton Accessor whose class initialiser registers with Builder a four-level nested marker
 * type description of Marker.
 */
package unnamed;

public final class MarkerRegistrar
implements Accessor {
    public static final MarkerRegistrar INSTANCE = new MarkerRegistrar();

    static {
        Class<Marker> innermostClass = Marker.class;
        Class<Marker> innerClass = Marker.class;
        Class<Marker> outerClass = Marker.class;
        // The description is built inside out: a Factory(1) leaf, then wrapMarker levels 2, 3 and
        // 4, each around a Marker type.
        Builder.register(Builder.markerTypeOf(Marker.class, Builder.wrapMarker(Builder.markerTypeOf(outerClass, Builder.wrapMarker(Builder.markerTypeOf(innerClass, Builder.wrapMarker(Builder.markerTypeOf(innermostClass, new Factory(1)), 2)), 3)), 4)));
    }

    @Override
    public void accept(Object object, Object object2) {
        if (object == null) {
            Handle handle = (Handle)object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
