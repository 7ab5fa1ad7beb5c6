/*
 * Singleton ValueWriter for Marker. Its class initializer registers with LauncherIconCreator a
 * chain of forMarker and markerAt calls around Factory(1), at positions 2 and 3.
 */
package unnamed;

public final class MarkerWriter implements ValueWriter {
    public static final MarkerWriter INSTANCE = new MarkerWriter();

    static {
        Class<Marker> cls = Marker.class;
        Class<Marker> cls2 = Marker.class;
        LauncherIconCreator.register(LauncherIconCreator.forMarker(Marker.class, LauncherIconCreator.markerAt(LauncherIconCreator.forMarker(cls2, LauncherIconCreator.markerAt(LauncherIconCreator.forMarker(cls, new Factory(1)), 2)), 3)));
    }

    /**
     * Every call throws: NullPointerException for a null obj, ClassCastException otherwise.
     */
    @Override
    public final void write(Object obj, Object obj2) {
        if (obj == null) {
            WriterContext context = (WriterContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
