/*
 * Holds the weight, fill flag and cross-axis alignment of one child, with value equality over
 * those three fields. Defaults are weight 0, fill true and no alignment.
 */
package unnamed;

public final class RowColumnParentData {
   public float weight;
   public boolean fill;
   public ux crossAxisAlignment;

   public RowColumnParentData() {
      this.weight = 0.0F;
      this.fill = true;
      this.crossAxisAlignment = null;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RowColumnParentData)) {
         return false;
      } else {
         RowColumnParentData data = (RowColumnParentData)other;
         // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
         // how Float.hashCode feeds hashCode.
         if (Float.compare(this.weight, data.weight) != 0) {
            return false;
         } else if (this.fill != data.fill) {
            return false;
         } else {
            return jm0.a(this.crossAxisAlignment, data.crossAxisAlignment);
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = vw1.e(Float.hashCode(this.weight) * 31, this.fill, 31);
      ux alignment = this.crossAxisAlignment;
      int alignmentHash;
      // A null alignment contributes 0, so hashCode never dereferences null.
      if (alignment == null) {
         alignmentHash = 0;
      } else {
         alignmentHash = alignment.hashCode();
      }

      return (result + alignmentHash) * 31;
   }

   @Override
   public final String toString() {
      // The text always ends with flowLayoutData=null; no field in this class backs that part.
      return "RowColumnParentData(weight=" + this.weight + ", fill=" + this.fill + ", crossAxisAlignment=" + this.crossAxisAlignment + ", flowLayoutData=null)";
   }
}
