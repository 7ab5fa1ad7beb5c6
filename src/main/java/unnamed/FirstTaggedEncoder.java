/*
 * Exposes one shared instance, and loading the class registers with Builder a TypeTagTwo binding
 * that wraps an Ordinal(1) binding with 2. Its a method never returns normally.
 */
package unnamed;

public final class FirstTaggedEncoder implements z61 {
    public static final FirstTaggedEncoder INSTANCE = new FirstTaggedEncoder();

    static {
        Builder.register(Builder.bind(TypeTagTwo.class, Builder.wrap(Builder.bind(TypeTagTwo.class, new Ordinal(1)), 2)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        if (obj == null) {
            Handle handle = (Handle) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
