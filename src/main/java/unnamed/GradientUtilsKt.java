/*
 * Accepts lists of two or more colors; a shorter list, including an empty one, is reported through
 * CoroutineErrors.i with the colorStops message.
 */
package unnamed;

import java.util.List;

public abstract class GradientUtilsKt {
    public static final void validateColors(List list) {
        if (list.size() >= 2) {
            return;
        }
        CoroutineErrors.i("colors must have length of at least 2 if colorStops is omitted.");
    }
}
