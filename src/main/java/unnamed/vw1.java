/*
 * Each method forwards its arguments, in the same order, to one CaseUtils method and returns its
 * result, so no behaviour lives in this class. The methods group into a hash step, two modifier
 * builders, a node update and string builders taking three or five parts.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// R8 outlines, the same as CaseUtils (StringBuilder, hash step, compose node/spacer steps).
public final class vw1 {
    public static int e(int hash, boolean value, int multiplier) { return CaseUtils.combineBoolean(hash, value, multiplier); }

    public static Modifier g(Composer composer, boolean firstIsNode, boolean secondIsNode, Modifier modifier, float height) {
        return CaseUtils.spacer(composer, firstIsNode, secondIsNode, modifier, height);
    }

    public static Modifier h(Modifier modifier, float height, Composer composer, Modifier base, float width) {
        return CaseUtils.sized(modifier, height, composer, base, width);
    }

    /**
     * Two Composer parameters are passed on separately, and nothing here checks that they are the
     * same instance.
     */
    public static void v(int hash, Composer composer, Function2 setter, Composer composer2, Function1 block) {
        CaseUtils.updateAll(hash, composer, setter, composer2, block);
    }

    public static String n(Object a, Object b, Object c) { return CaseUtils.concat(a, b, c); }

    public static String o(Object a, Object b, Object c, Object d, Object e) { return CaseUtils.concat(a, b, c, d, e); }

    public static StringBuilder t(Object a, Object b, Object c, Object d, Object e) { return CaseUtils.builder(a, b, c, d, e); }
}
