/*
 * Registers a nested chain of ten TypeTagTwo bindings with ElementIndex when the class loads, and
 * exposes one shared instance as an Accessor.
 */
package unnamed;

public final class ConverterRegistry1 implements Accessor {
   public static final ConverterRegistry1 INSTANCE = new ConverterRegistry1();

   static {
      // The innermost binding starts at Ordinal(1), and each enclosing ordinal call adds the next
      // number up to 10, so the whole chain is built and registered once during static
      // initialization.
      ElementIndex.register(ElementIndex.bind(TypeTagTwo.class,
            ElementIndex.ordinal(ElementIndex.bind(TypeTagTwo.class,
            ElementIndex.ordinal(ElementIndex.bind(TypeTagTwo.class,
            ElementIndex.ordinal(ElementIndex.bind(TypeTagTwo.class,
            ElementIndex.ordinal(ElementIndex.bind(TypeTagTwo.class,
            ElementIndex.ordinal(ElementIndex.bind(TypeTagTwo.class,
            ElementIndex.ordinal(ElementIndex.bind(TypeTagTwo.class,
            ElementIndex.ordinal(ElementIndex.bind(TypeTagTwo.class,
            ElementIndex.ordinal(ElementIndex.bind(TypeTagTwo.class,
            ElementIndex.ordinal(ElementIndex.bind(TypeTagTwo.class, new Ordinal(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)));
   }

   @Override
   public final void accept(Object model, Object value) {
      if (model == null) {
         Handle handle = (Handle) value;
         throw null;
      }
      throw new ClassCastException();
   }
}
