/*
 * Singleton Accessor whose class initialiser passes one nested TypeTagTwo description to
 * Builder.build; its set method throws on every call.
 */
package unnamed;

public final class ClassRegistryInit implements Accessor {
    public static final ClassRegistryInit INSTANCE = new ClassRegistryInit();

    static {
        // Ordinal(1) sits innermost; five ofTypeTag wrappers nest around it, the inner four
        // indexed 2, 3, 4 and 5 outwards, and the outermost goes to build.
        Builder.build(
                Builder.ofTypeTag(TypeTagTwo.class, Builder.indexTypeTag(
                        Builder.ofTypeTag(TypeTagTwo.class, Builder.indexTypeTag(
                                Builder.ofTypeTag(TypeTagTwo.class, Builder.indexTypeTag(
                                        Builder.ofTypeTag(TypeTagTwo.class, Builder.indexTypeTag(
                                                Builder.ofTypeTag(TypeTagTwo.class, new Ordinal(1)), 2
                                        )),3
                                )), 4
                        )), 5
                ))
        );
    }

        @Override
        public final void set(Object o, Object handle) {
            // Null o: handle is cast to Handle, then throw null raises NullPointerException;
            // non-null o: ClassCastException.
            if(o == null) {
                Handle payload = (Handle) handle;
                throw null;
            } else {
                throw new ClassCastException();
            }
        }
}
