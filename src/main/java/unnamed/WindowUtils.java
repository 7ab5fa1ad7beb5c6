package unnamed;

import android.view.Window;
import androidx.core.view.WindowCompat;

// Hands on to androidx.core.view.WindowCompat.setDecorFitsSystemWindows.
public final class WindowUtils {
    /**
     * With false, window content draws behind the status and navigation bars. With true, decor
     * fitting is restored.
     */
    public static void configure(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
