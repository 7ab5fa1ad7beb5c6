/*
 * Tests whether a point lies in a rectangle with every edge inclusive, so a point exactly on right
 * or bottom still counts as inside.
 */
package unnamed;

public abstract class RectUtils {
    public static final boolean containsPoint(TimeInfo timeInfo, float f, float f2) {
        if (f <= timeInfo.right && timeInfo.left <= f) {
            float f3 = timeInfo.top;
            if (f2 <= timeInfo.bottom && f3 <= f2) {
                return true;
            }
        }
        return false;
    }
}
