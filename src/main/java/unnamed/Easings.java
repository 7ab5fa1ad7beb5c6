/*
 * Exposes FastOutSlowInEasing as the standard curve: it starts fast and slows toward the end.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

// Hands on to androidx.compose.animation.core.EasingKt.
public final class Easings {
    public static final Easing standard = EasingKt.getFastOutSlowInEasing();
}
