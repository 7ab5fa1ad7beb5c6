/*
 * Singleton Accessor whose class initialiser passes one nested Marker description to
 * Builder.build; set throws on every call.
 */
package unnamed;

public final class ClassSerializerRegistry implements Accessor {
    public static final ClassSerializerRegistry INSTANCE = new ClassSerializerRegistry();

    static {
        // Factory(1) is wrapped by three ofMarker calls; the inner two results are indexed 2 and
        // 3, and the outermost goes to build.
        Builder.build(
                Builder.ofMarker(Marker.class, Builder.indexMarker(
                        Builder.ofMarker(Marker.class, Builder.indexMarker(
                                Builder.ofMarker(Marker.class, new Factory(1)), 2
                        )), 3
                ))
        );
    }

    @Override
    public final void set(Object receiver, Object handle1) {
        // A null receiver ends in NullPointerException from throw null after the Handle cast; any
        // other receiver raises ClassCastException.
        if(receiver == null) {
            Handle handle = (Handle) handle1;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
