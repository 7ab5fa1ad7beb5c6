/*
 * Keeps one shared instance. Loading the class runs the static block, which hands TypeRecord.class
 * and a TypeKey(1) to TypeChains calls using depth 2.
 */
package unnamed;

public final class LazyTypeHandler implements Accessor {

  public static final LazyTypeHandler INSTANCE = new LazyTypeHandler();

  static {
    Class<TypeRecord> recordClass = TypeRecord.class;
    TypeChains.seal(TypeChains.bind(TypeRecord.class,
        TypeChains.withDepth(TypeChains.bind(recordClass, new TypeKey(1)), 2)));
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
