/*
 * Appends one new element after an existing Modifier through then, either wrapping a function
 * block or carrying a min and max float pair.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public abstract class FlowOps {
   public static final Modifier chainWith(Modifier modifier, fd0 block) {
      return modifier.then(new o71(block));
   }

   public static final Modifier chainWithBounds(Modifier modifier, float min, float max) {
      return modifier.then(new j71(min, max));
   }
}
