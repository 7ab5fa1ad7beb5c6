/*
 * A singleton accessor. Its static block runs once, when the class loads, and builds a five-level
 * chain: Ordinal(1) is tagged, then indexed with 2, 3, 4 and 5, with a tag applied at each level.
 * apply never returns normally.
 */
package unnamed;

public final class ClassBindingInitializer implements Accessor {
    public static final ClassBindingInitializer INSTANCE = new ClassBindingInitializer();

    static {
        // Builds the chained class bindings once, when the class is loaded.
        Builder.build(Builder.tagged(TypeTagTwo.class,
                Builder.indexed(Builder.tagged(TypeTagTwo.class,
                        Builder.indexed(Builder.tagged(TypeTagTwo.class,
                                Builder.indexed(Builder.tagged(TypeTagTwo.class,
                                        Builder.indexed(Builder.tagged(TypeTagTwo.class, new Ordinal(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void apply(Object target, Object arg) {
        // With a null target, arg is first cast to Handle, and then throw null raises a
        // NullPointerException. Any non-null target gets a ClassCastException.
        if (target == null) {
            Handle holder = (Handle) arg;
            throw null;
        }
        throw new ClassCastException();
    }
}
