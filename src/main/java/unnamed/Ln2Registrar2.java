/*
 * Holds a shared instance. Its static block builds the same nested value as the other ln2
 * registrar: three x61.m wrappings around a tm2, with x61.r given 2 and then 3 between them. It
 * then passes that value to x61.u.
 */
package unnamed;

public final class Ln2Registrar2 implements z61 {
    public static final Ln2Registrar2 INSTANCE = new Ln2Registrar2();

    static {
        Class<ln2> converterTargetClass = ln2.class;
        Class<ln2> converterTargetClass2 = ln2.class;
        // The evaluation order is m(tm2), r(2), m, r(3), m, and finally u on the result.
        x61.u(
                x61.m(
                        ln2.class,
                        x61.r(
                                x61.m(converterTargetClass2, x61.r(x61.m(converterTargetClass, new tm2(1)), 2)),
                                3
                        )
                )
        );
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
