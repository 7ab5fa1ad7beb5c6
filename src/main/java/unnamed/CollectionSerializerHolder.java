/*
 * Singleton Accessor whose class load builds a four-level type descriptor with Builder. The
 * innermost level is a TypeTagTwo around TypeTagSupplier(1).
 */
package unnamed;

public final class CollectionSerializerHolder implements Accessor {

    public static final CollectionSerializerHolder INSTANCE = new CollectionSerializerHolder();

    static {
        Class<TypeTagTwo> first = TypeTagTwo.class;
        Class<TypeTagTwo> second = TypeTagTwo.class;
        Class<TypeTagTwo> third = TypeTagTwo.class;
        // Nesting runs inside out: the innermost ofType is wrapped with 2, then 3, then 4, and the
        // outermost TypeTagTwo.class level is passed to build.
        Builder.build(Builder.ofType(TypeTagTwo.class, Builder.nested(Builder.ofType(third, Builder.nested(Builder.ofType(second, Builder.nested(Builder.ofType(first, new TypeTagSupplier(1)), 2)), 3)), 4)));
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
