/*
 * On class load, builds a TypeTagTwo registration nested three deep, with wrapTypeTag layers 2 and
 * 3 around Ordinal(1). dispatch throws on every call.
 */
package unnamed;

public final class TypeTagSerializerA implements Accessor {
    public static final TypeTagSerializerA INSTANCE = new TypeTagSerializerA();

    static {
        Builder.build(Builder.registerTypeTag(TypeTagTwo.class, Builder.wrapTypeTag(Builder.registerTypeTag(TypeTagTwo.class, Builder.wrapTypeTag(Builder.registerTypeTag(TypeTagTwo.class, new Ordinal(1)), 2)), 3)));
    }

    @Override // unnamed.Accessor
    public final void dispatch(Object obj, Object obj2) {
        if (obj == null) {
            AccessContext context = (AccessContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
