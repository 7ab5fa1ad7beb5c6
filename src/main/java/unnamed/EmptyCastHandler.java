/*
 * The static block wraps Ordinal(1) for TypeTagTwo in alternating annotate and tag calls, with
 * tags 2 through 5, and passes the result to Builder.build. encode always throws: a
 * NullPointerException for a null first argument, otherwise a ClassCastException.
 */
package unnamed;

public final class EmptyCastHandler implements Accessor {
    public static final EmptyCastHandler INSTANCE = new EmptyCastHandler();

    static {
        Class<TypeTagTwo> first = TypeTagTwo.class;
        Class<TypeTagTwo> second = TypeTagTwo.class;
        Class<TypeTagTwo> third = TypeTagTwo.class;
        Class<TypeTagTwo> fourth = TypeTagTwo.class;
        Builder.build(Builder.annotate(TypeTagTwo.class,
                Builder.tag(Builder.annotate(fourth, Builder.tag(Builder.annotate(third, Builder.tag(Builder.annotate(second, Builder.tag(Builder.annotate(first, new Ordinal(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            Handle handle = (Handle) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
