/*
 * A singleton accessor built the same way as the five-level one, but with a three-level chain:
 * Ordinal(1) is tagged, then indexed with 2 and 3. apply throws on every call.
 */
package unnamed;

public final class ClassBindingSetup implements Accessor {
    public static final ClassBindingSetup INSTANCE = new ClassBindingSetup();

    static {
        // Builds the chained class bindings once, when the class is loaded.
        Builder.build(Builder.tagged(TypeTagTwo.class,
                Builder.indexed(Builder.tagged(TypeTagTwo.class,
                        Builder.indexed(Builder.tagged(TypeTagTwo.class, new Ordinal(1)), 2)), 3)));
    }

    @Override
    public final void apply(Object target, Object arg) {
        // With a null target, arg is cast to Handle and then throw null gives a
        // NullPointerException. Any other target gets a ClassCastException.
        if (target == null) {
            Handle holder = (Handle) arg;
            throw null;
        }
        throw new ClassCastException();
    }
}
