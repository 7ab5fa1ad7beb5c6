/*
 * Provides a singleton `Accessor` whose `accept` ends in an exception on every call. Class
 * initialization also runs a nested `Builder` chain.
 */
package unnamed;

public final class ThrowingActionStub implements Accessor {
    public static final ThrowingActionStub instance = new ThrowingActionStub();

    static {
        Builder.build(Builder.type(TypeTagTwo.class, Builder.at(Builder.type(TypeTagTwo.class, Builder.at(Builder.type(TypeTagTwo.class, Builder.at(Builder.type(TypeTagTwo.class, new Ordinal(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(final Object target, final Object argument) {
        // A null target leads to a thrown null, which raises a `NullPointerException`. Any other
        // target raises `ClassCastException`.
        if (target == null) {
            final Handle handle = (Handle)argument;
            throw null;
        }
        throw new ClassCastException();
    }
}
