/*
 * Singleton Accessor whose class initializer registers a nested wrapping of TypeTagTwo.
 */
package unnamed;

public final class TypeMapperRegistry implements Accessor {
    public static final TypeMapperRegistry INSTANCE = new TypeMapperRegistry();

    static {
        // Built from the inside out: Ordinal(1) is wrapped, and each outer withIndex adds indices
        // 2 through 5.
        Builder.register(Builder.wrap(TypeTagTwo.class, Builder.withIndex(Builder.wrap(TypeTagTwo.class, Builder.withIndex(Builder.wrap(TypeTagTwo.class, Builder.withIndex(Builder.wrap(TypeTagTwo.class, Builder.withIndex(Builder.wrap(TypeTagTwo.class, new Ordinal(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object first, Object second) {
        if (first == null) {
            Handle handle = (Handle) second;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
