/*
 * a() on this singleton z61 always throws: a null obj has its value cast to a71 and then gets
 * NullPointerException from throw null, and any other obj gets ClassCastException. Class loading
 * wraps tm2(1) in two x61.m levels on ln2, with x61.r(…, 2) between them.
 */
package unnamed;

public final class DoubleTargetConverterRegistrar implements z61 {
  public static final DoubleTargetConverterRegistrar INSTANCE = new DoubleTargetConverterRegistrar();

  @Override
  public final void a(Object obj, Object value) {
    if (obj == null) {
      a71 holder = (a71) value;
      throw null;
    } else {
      throw new ClassCastException();
    }
  }
  static {
      Class<ln2> c = ln2.class;
      x61.u(x61.m(ln2.class, x61.r(x61.m(c, new tm2(1)), 2)));
  }
}
