/*
 * Singleton Accessor whose access call always throws: a NullPointerException from throw null when
 * the first argument is null, otherwise a ClassCastException. Loading the class registers a nested
 * TypeTagTwo binding with Builder.
 */
package unnamed;

public final class ThrowingAdapter implements Accessor {
    public static final ThrowingAdapter INSTANCE = new ThrowingAdapter();
    
    @Override
    public final void access(final Object o, final Object o2) {
        if (o == null) {
            final AccessTarget target = (AccessTarget)o2;
            throw null;
        }
        throw new ClassCastException();
    }
    
    static {
        Builder.register(Builder.bind(TypeTagTwo.class, Builder.wrap(Builder.bind(TypeTagTwo.class, Builder.wrap(Builder.bind(TypeTagTwo.class, new Ordinal(1)), 2)), 3)));
    }
}
