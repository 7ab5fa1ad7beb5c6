/*
 * Keeps one shared instance. Loading the class runs the static block, which hands ListRecord.class
 * and a ListKey(1) to TypeChains calls using level 2.
 */
package unnamed;

public final class LazyListTypeHandler implements Accessor {

  public static final LazyListTypeHandler INSTANCE = new LazyListTypeHandler();

  static {
    Class<ListRecord> recordClass = ListRecord.class;
    TypeChains.seal(TypeChains.link(ListRecord.class,
        TypeChains.withLevel(TypeChains.link(recordClass, new ListKey(1)), 2)));
  }

  // Always throws: a null value fails with NullPointerException, any other with ClassCastException.
  @Override
  public final void access(Object value, Object context) {
    if (value == null) {
      // The cast runs first, so a context that is not an AccessContext fails with
      // ClassCastException.
      AccessContext accessContext = (AccessContext) context;
      throw null;
    }
    throw new ClassCastException();
  }
}
