/*
 * Singleton Accessor whose class initialisation registers a nested schema built on the Marker
 * class; accept never completes normally.
 */
package unnamed;

public final class ThrowingSink implements Accessor {
    public static final ThrowingSink INSTANCE;

    static {
        Class<Marker> cls = Marker.class;
        INSTANCE = new ThrowingSink();
        SchemaBuilder.register(SchemaBuilder.field(cls, SchemaBuilder.indexed(SchemaBuilder.field(cls, SchemaBuilder.indexed(SchemaBuilder.field(cls, SchemaBuilder.indexed(SchemaBuilder.field(cls, new Factory(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // A null first argument reaches throw null, which the JVM raises as a
        // NullPointerException; any other argument raises ClassCastException.
        if (obj == null) {
            Handle handle = (Handle) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
