package unnamed;

import android.view.View;
import android.view.ViewGroup;
import java.lang.reflect.Field;

// Hands on to ViewGroup.getOverlay() (androidx.transition overlay helper); the static Field slots
// are only read to start the class, as androidx.core's reflective helpers are.
public final class InsetsField {
    public static Field field;
    public static Field a;

    private InsetsField() {
    }

    public static void add(ViewGroup sceneRoot, View overlayView) {
        sceneRoot.getOverlay().add(overlayView);
    }
}
