/*
 * Singleton Accessor whose class load builds a three-level TypeTagTwo descriptor around
 * TypeTagSupplier(1). The nested calls are given 2 and then 3.
 */
package unnamed;

public final class PairSerializerHolder implements Accessor {

    public static final PairSerializerHolder INSTANCE = new PairSerializerHolder();

    static {
        Class<TypeTagTwo> first = TypeTagTwo.class;
        Class<TypeTagTwo> second = TypeTagTwo.class;
        Builder.build(Builder.ofType(TypeTagTwo.class, Builder.nested(Builder.ofType(second, Builder.nested(Builder.ofType(first, new TypeTagSupplier(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object target, Object handleObj) {
        if (target == null) {
            Handle handle = (Handle) handleObj;
            throw null;
        }
        throw new ClassCastException();
    }
}
