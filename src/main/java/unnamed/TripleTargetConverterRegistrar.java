/*
 * a() on this singleton z61 cannot complete. A null obj leads to throw null, a
 * NullPointerException, unless the a71 cast of value fails first, and a non-null obj throws
 * ClassCastException. The static block wraps tm2(1) in three x61.m levels on ln2, passing 2 and
 * then 3 to x61.r.
 */
package unnamed;

public final class TripleTargetConverterRegistrar implements z61 {
  public static final TripleTargetConverterRegistrar INSTANCE = new TripleTargetConverterRegistrar();

  static {
    Class<ln2> type = ln2.class;
    Class<ln2> type2 = ln2.class;
    x61.u(x61.m(ln2.class, x61.r(x61.m(type2, x61.r(x61.m(type, new tm2(1)), 2)), 3)));
  }

  @Override
  public final void a(Object obj, Object value) {
    if (obj == null) {
      a71 holder = (a71) value;
      throw null;
    } else {
      throw new ClassCastException();
    }
  }
}
