/*
 * Singleton Accessor whose invoke always throws; the static initializer nests x61.m and x61.r
 * three levels deep over ln2 and hands the result to x61.u.
 */
package unnamed;

public final class NestedTypeRegistrar implements Accessor {
    public static final NestedTypeRegistrar INSTANCE = new NestedTypeRegistrar();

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
        x61.u(x61.m(ln2.class, x61.r(x61.m(ln2.class, x61.r(x61.m(ln2.class, new tm2(1)), 2)), 3)));
    }
}
