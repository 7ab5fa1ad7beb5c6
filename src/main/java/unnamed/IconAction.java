/*
 * Acts as a two-argument function that paints a stored Icon through an IconPainter, using the
 * Composer passed as the first argument and always returning Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import android.graphics.drawable.Icon;

public final class IconAction implements TwoArgFunction {
   public final byte variant;
   public final IconPainter handler;
   public final Icon icon;

   public IconAction(IconPainter handler, Icon icon, int flags, byte variant) {
      this.variant = variant;
      this.handler = handler;
      this.icon = icon;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      byte variant = this.variant;
      Unit result = UnitValue.INSTANCE;
      Icon icon = this.icon;
      IconPainter handler = this.handler;
      Composer composer = (Composer) first;
      switch (variant) {
         case 0:
            handler.paint(icon, composer, ChangeFlags.of(49));
            return result;
         default:
            handler.paint(icon, composer, ChangeFlags.of(49));
            return result;
      }
   }
}
