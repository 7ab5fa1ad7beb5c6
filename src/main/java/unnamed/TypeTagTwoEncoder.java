/*
 * Creates the shared instance and, at class initialisation, registers a descriptor of three
 * TypeTagTwo annotations around an Ordinal(1), with indices 2 and 3 between them. encode never
 * returns normally: null reaches throw null, and anything else gets ClassCastException.
 */
package unnamed;

public final class TypeTagTwoEncoder implements Encoder {

    public static final TypeTagTwoEncoder INSTANCE;

    static {
        INSTANCE = new TypeTagTwoEncoder();
        Descriptors.register(Descriptors.annotateTypeTag(TypeTagTwo.class,
                Descriptors.withTypeTagIndex(Descriptors.annotateTypeTag(TypeTagTwo.class,
                Descriptors.withTypeTagIndex(Descriptors.annotateTypeTag(TypeTagTwo.class, new Ordinal(1)), 2)), 3)));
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
