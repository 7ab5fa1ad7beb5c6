/*
 * A Compose corner size fixed in dp, so toPx converts the stored size through the given Density
 * and ignores shapeSize entirely. Equality is decided by DpUtils.equalsDp on the two sizes, while
 * hashCode hashes the raw float.
 */
package unnamed;

import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.ui.unit.Density;

public final class AbsoluteCornerSize implements CornerSize {
   public final float size;

   public AbsoluteCornerSize(float size) {
      this.size = size;
   }

   @Override
   public final float toPx(long shapeSize, Density density) {
      // Because shapeSize is unused, a corner built from this object has the same radius on a
      // small chip and on a full-screen card.
      return density.dpToPx(this.size);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (other instanceof AbsoluteCornerSize) {
            AbsoluteCornerSize corner = (AbsoluteCornerSize)other;
            if (DpUtils.equalsDp(this.size, corner.size)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.size);
   }

   @Override
   public final String toString() {
      // A size of 4f renders as "CornerSize(size = 4.0.dp)".
      return "CornerSize(size = " + this.size + ".dp)";
   }
}
