/*
 * Singleton Accessor whose class initialiser passes one nested DataRecord description to
 * Builder.build; its set method throws on every call.
 */
package unnamed;

public final class ClassCollectorRegistry implements Accessor {
    public static final ClassCollectorRegistry INSTANCE = new ClassCollectorRegistry();

    static {
        // RecordFactory(1) sits innermost; four ofRecord wrappers nest around it, the inner three
        // indexed 2, 3 and 4 outwards, and the outermost goes to build.
        Builder.build(
                Builder.ofRecord(DataRecord.class, Builder.indexRecord(
                        Builder.ofRecord(DataRecord.class, Builder.indexRecord(
                                Builder.ofRecord(DataRecord.class, Builder.indexRecord(
                                        Builder.ofRecord(DataRecord.class, new RecordFactory(1)), 2
                                )),3
                        )), 4
                ))
        );
    }

    @Override
    public final void set(Object receiver, Object handle) {

        // A null receiver casts handle to Handle and then throw null raises NullPointerException;
        // a non-null receiver raises ClassCastException.
        if(receiver == null) {
            Handle payload = (Handle) handle;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
