/*
 * Singleton z61 implementation; loading the class runs x61.u on a value built from four nested
 * x61.k calls over ci2, starting from gh2(1), with x61.p applied at 2, 3 and 4.
 */
package unnamed;

public final class ClassRefInvoker implements z61 {
    public static final ClassRefInvoker INSTANCE = new ClassRefInvoker();

    static {
        x61.u(x61.k(ci2.class, x61.p(x61.k(ci2.class, x61.p(x61.k(ci2.class, x61.p(x61.k(ci2.class, new gh2(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(Object value, Object context) {
        if (value == null) {
            a71 encoderContext = (a71) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
