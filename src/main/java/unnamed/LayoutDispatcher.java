/*
 * Layout scope in which the short layout call forwards to layoutFull with a null Action, so
 * implementers supply only layoutFull.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.Map;

public interface LayoutDispatcher extends DensityScope {
    default LayoutResult layout(int width, int height, Map map, Function1 placement) {
        return layoutFull(width, height, map, null, placement);
    }

    LayoutResult layoutFull(int width, int height, Map map, Action action, Function1 placement);
}
