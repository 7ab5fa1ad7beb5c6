/*
 * Holds one shared instance. Loading the class runs a static block that wraps ci2.class, a gh2 and
 * the number 2 in nested x61 calls and passes the result to x61.u.
 */
package unnamed;

public final class Ci2Registrar2 implements z61 {
    public static final Ci2Registrar2 INSTANCE = new Ci2Registrar2();

    static {
        Class<ci2> markerClass = ci2.class;
        x61.u(x61.k(markerClass, x61.p(x61.k(markerClass, new gh2(1)), 2)));
    }

    @Override
    public final void a(Object obj, Object ctx) {
        if (obj == null) {
            a71 context = (a71) ctx;
            throw null;
        }
        throw new ClassCastException();
    }
}
