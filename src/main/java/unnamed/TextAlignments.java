/*
 * Both fields are set once, the first time the class is used, by a single pass over every
 * Layout.Alignment value.
 */
package unnamed;

import android.text.Layout;

/**
 * Resolves the ALIGN_LEFT and ALIGN_RIGHT alignments by name, falling back to ALIGN_NORMAL.
 */
public abstract class TextAlignments {
   public static final Layout.Alignment LEFT_ALIGNMENT;
   public static final Layout.Alignment RIGHT_ALIGNMENT;

   static {
      Layout.Alignment left = Layout.Alignment.ALIGN_NORMAL;
      Layout.Alignment right = left;

      // Matching by name finds the values without referencing the constants directly; a name
      // absent at run time leaves ALIGN_NORMAL in place.
      for (Layout.Alignment candidate : Layout.Alignment.values()) {
         if (ObjectUtils.areEqual(candidate.name(), "ALIGN_LEFT")) {
            left = candidate;
         } else if (ObjectUtils.areEqual(candidate.name(), "ALIGN_RIGHT")) {
            right = candidate;
         }
      }

      LEFT_ALIGNMENT = left;
      RIGHT_ALIGNMENT = right;
   }
}
