package unnamed;

public abstract class FlowOps {
   public static final Modifier2 chainWith(Modifier2 modifier, fd0 block) {
      return modifier.c(new o71(block));
   }

   /**
    * min and max are passed on unchanged; nothing here checks their order.
    */
   public static final Modifier2 chainWithBounds(Modifier2 modifier, float min, float max) {
      return modifier.c(new j71(min, max));
   }
}
