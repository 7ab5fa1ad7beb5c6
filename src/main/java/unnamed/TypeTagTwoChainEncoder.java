/*
 * Creates the shared instance and, at class initialisation, registers a descriptor of five
 * TypeTagTwo annotations around an Ordinal(1), with indices 2 through 5 applied between them.
 * encode never returns normally: a null object reaches throw null once obj passes the cast to
 * Handle, and any other object gets ClassCastException.
 */
package unnamed;

public final class TypeTagTwoChainEncoder implements Encoder {

    public static final TypeTagTwoChainEncoder INSTANCE;

    static {
        INSTANCE = new TypeTagTwoChainEncoder();
        Descriptors.register(Descriptors.annotateTypeTag(TypeTagTwo.class,
                Descriptors.withTypeTagIndex(Descriptors.annotateTypeTag(TypeTagTwo.class,
                Descriptors.withTypeTagIndex(Descriptors.annotateTypeTag(TypeTagTwo.class,
                Descriptors.withTypeTagIndex(Descriptors.annotateTypeTag(TypeTagTwo.class,
                Descriptors.withTypeTagIndex(Descriptors.annotateTypeTag(TypeTagTwo.class, new Ordinal(1)), 2)), 3)), 4)), 5)));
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
