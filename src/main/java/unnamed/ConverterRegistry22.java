/*
 * Registers a three-level TypeTagOne entry chain, numbered 1 to 3, with ElementIndex at class load
 * and exposes one shared Accessor instance.
 */
package unnamed;

public final class ConverterRegistry22 implements Accessor {
   public static final ConverterRegistry22 INSTANCE = new ConverterRegistry22();

   static {
      ElementIndex.register(ElementIndex.bindEntry(TypeTagOne.class,
            ElementIndex.ordinalEntry(ElementIndex.bindEntry(TypeTagOne.class,
            ElementIndex.ordinalEntry(ElementIndex.bindEntry(TypeTagOne.class, new OrdinalEntry(1)), 2)), 3)));
   }

   @Override
   public final void accept(Object receiver, Object value) {
      if (receiver == null) {
         Handle handle = (Handle) value;
         throw null;
      }
      throw new ClassCastException();
   }
}
