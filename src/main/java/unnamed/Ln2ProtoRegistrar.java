/*
 * Holds one shared instance. Loading the class builds a value from ln2.class and a tm2 through
 * nested x61.m and x61.r calls, then registers it with x61.u.
 */
package unnamed;

public final class Ln2ProtoRegistrar implements z61 {
    public static final Ln2ProtoRegistrar INSTANCE = new Ln2ProtoRegistrar();

    static {
        Class<ln2> converterTargetClass = ln2.class;
        Class<ln2> converterTargetClass2 = ln2.class;
        // The innermost call runs first: m on the tm2, r with 2, m again, r with 3, a last m, and
        // then u.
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
