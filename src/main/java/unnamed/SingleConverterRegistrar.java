/*
 * a() on this singleton z61 always throws: NullPointerException via throw null for a null obj, and
 * ClassCastException otherwise. Loading the class runs one x61.u call built from ci2 and gh2(1).
 */
package unnamed;

public final class SingleConverterRegistrar implements z61 {
  public static final SingleConverterRegistrar INSTANCE = new SingleConverterRegistrar();

    static {
        x61.u(x61.k(ci2.class, new gh2(1)));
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
