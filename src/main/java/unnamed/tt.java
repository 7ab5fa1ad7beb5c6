/*
 * Reads, once at class load, the Compose UI node factory and the setters that a layout applies to
 * a node it creates or reuses. The setters cover the modifier, the resolved composition locals,
 * the measure policy and the composite key hash. A further function is run on deactivated nodes.
 * Callers can then hand the same function objects to the composer's node updates on every
 * composition.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Hands on to androidx.compose.ui.node.ComposeUiNode.Companion (node constructor and setters).
public final class tt {
    public static final Function0<ComposeUiNode> b = ComposeUiNode.Companion.getConstructor();
    public static final Function2<ComposeUiNode, Modifier, Unit> c = ComposeUiNode.Companion.getSetModifier();
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> d =
            ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> e = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<ComposeUiNode, Integer, Unit> f = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function1<ComposeUiNode, Unit> g = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
}
