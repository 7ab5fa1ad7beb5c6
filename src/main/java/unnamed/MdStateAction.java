/*
 * Places one measured node at offset (0, 0) inside the placement area passed to invoke, with the
 * variant byte choosing the call: 0 uses place, 1 and 2 use placeRelative, and anything else uses
 * placeWithLayer.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class MdStateAction extends Listener implements Function1 {
   public final byte variant;
   public final MeasuredNode measured;

   public MdStateAction(final MeasuredNode measured, final byte variant) {
      this.variant = variant;
      this.measured = measured;
      super(1);
   }

   @Override
   public final Object invoke(final Object scope) {
      byte variant = this.variant;
      Unit unit;
      PlacementArea area;
      MeasuredNode measured;
      // Variant 1 breaks to the first placeRelative below and variant 2 to the second; both make
      // the same call, so the two behave alike.
      relativeSecond: {
         relativeFirst: {
            unit = Unit.INSTANCE;
            area = (PlacementArea)scope;
            measured = this.measured;
            if (variant != 0) {
               if (variant == 1) {
                  break relativeFirst;
               }

               if (variant == 2) {
                  break relativeSecond;
               }

               PlacementArea.placeWithLayer(area, measured, 0, 0);
            } else {
               PlacementArea.place(area, measured, 0, 0);
            }

            return unit;
         }

         PlacementArea.placeRelative(area, measured, 0, 0);
         return unit;
      }

      PlacementArea.placeRelative(area, measured, 0, 0);
      return unit;
   }
}
