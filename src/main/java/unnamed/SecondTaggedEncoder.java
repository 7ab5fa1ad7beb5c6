/*
 * Mirrors FirstTaggedEncoder: loading the class registers the same TypeTagTwo binding, and a
 * throws whether or not obj is null.
 */
package unnamed;

public final class SecondTaggedEncoder implements z61 {
   public static final SecondTaggedEncoder INSTANCE = new SecondTaggedEncoder();

   static {
      Builder.register(Builder.bind(TypeTagTwo.class, Builder.wrap(Builder.bind(TypeTagTwo.class, new Ordinal(1)), 2)));
   }

   @Override
   public final void a(Object obj, Object obj2) {
      if (obj == null) {
         Handle handle = (Handle)obj2;
         throw null;
      }
      throw new ClassCastException();
   }
}
