/*
 * Singleton Accessor whose invoke always throws; the static initializer nests x61.k and x61.p
 * three levels deep over ci2 and hands the result to x61.u.
 */
package unnamed;

public final class NestedReaderRegistrar implements Accessor {
    public static final NestedReaderRegistrar INSTANCE = new NestedReaderRegistrar();

    @Override
    public final void invoke(Object receiver, Object handleObject) {
        // Never completes normally.
        if (receiver == null) {
            Handle handle = (Handle) handleObject;
            // throw null raises NullPointerException; a non-Handle argument fails the cast first.
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        x61.u(x61.k(ci2.class, x61.p(x61.k(ci2.class, x61.p(x61.k(ci2.class, new gh2(1)), 2)), 3)));
    }
}
