/*
 * Singleton z61 whose a() always throws. For a null obj it casts value to a71 and throws null,
 * raising NullPointerException; for any other obj it throws ClassCastException. The static block
 * nests x61.k and x61.p three levels deep on ci2 around gh2(1), passing 2 and then 3.
 */
package unnamed;

public final class TripleConverterRegistrar implements z61 {
  public static final TripleConverterRegistrar INSTANCE = new TripleConverterRegistrar();

  static {
    Class<ci2> type = ci2.class;
    Class<ci2> type2 = ci2.class;
    x61.u(x61.k(ci2.class, x61.p(x61.k(type2, x61.p(x61.k(type, new gh2(1)), 2)), 3)));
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
