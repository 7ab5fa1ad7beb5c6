/*
 * Looks up the Android clipboard system service once, in the constructor, and keeps the result in
 * a public field for callers to read.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardAccess implements ClipboardSource {
   public final ClipboardManager clipboard;

   public ClipboardAccess(Context context) {
      Object systemService = context.getSystemService("clipboard");
      ClipboardManager manager = (ClipboardManager) systemService;
      this.clipboard = manager;
   }
}
