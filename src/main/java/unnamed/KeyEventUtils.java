/*
 * Maps an Android key action to Compose's key-type code; getType simply calls typeOf.
 */
package unnamed;

import android.view.KeyEvent;

// androidx.compose.ui.input.key.KeyEvent.type as its int: 2 KeyDown, 1 KeyUp, 0 Unknown.
public final class KeyEventUtils {
    private KeyEventUtils() {
    }

    public static int typeOf(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                return 2;
            case KeyEvent.ACTION_UP:
                return 1;
            // ACTION_MULTIPLE and any other action map to 0.
            default:
                return 0;
        }
    }

    public static int getType(KeyEvent event) {
        return typeOf(event);
    }
}
