/*
 * Exposes the clipboard manager's composition local to Java code.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.CompositionLocalsKt;

// Hands on to androidx.compose.ui.platform.CompositionLocalsKt (LocalClipboardManager).
public final class Locals {
    /**
     * Read its current value during composition to reach the platform clipboard for copying and
     * pasting.
     */
    public static final ProvidableCompositionLocal clipboard = CompositionLocalsKt.getLocalClipboardManager();

    private Locals() {
    }
}
