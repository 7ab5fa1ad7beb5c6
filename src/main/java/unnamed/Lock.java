package unnamed;

import androidx.compose.ui.text.input.VisualTransformation;

// R8-merged class: ui VisualTransformation.Companion.getNone() (BasicTextField's default) and, built
// with a kind byte, a plain monitor object.
public final class Lock {
    public static final VisualTransformation DEFAULT_TRANSFORMATION = VisualTransformation.Companion.getNone();

    public Lock(byte kind) {
    }
}
