/*
 * Exposes ComposeUiNode.Companion's node constructor and setters under two sets of names. Each
 * lower-case field is the same object as its upper-case partner, so either spelling can be passed.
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

// Hands on to androidx.compose.ui.node.ComposeUiNode.Companion.
public final class UiNodeOps {
    /**
     * All six values are read from the companion once, when the class initialises.
     */
    public static final Function0<ComposeUiNode> CONSTRUCTOR = ComposeUiNode.Companion.getConstructor();
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SET_COMPOSITION_LOCALS = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, Integer, Unit> SET_COMPOSITE_KEY_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
    /**
     * INIT_NODE is the companion's applyOnDeactivatedNodeAssertion rather than a setter; it takes
     * only the node.
     */
    public static final Function1<ComposeUiNode, Unit> INIT_NODE = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
    public static final Function2<ComposeUiNode, Modifier, Unit> SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();
    /**
     * These aliases must stay below the fields they copy. Static fields initialise in text order,
     * so moving one above its source would store null.
     */
    public static final Function0<ComposeUiNode> constructor = CONSTRUCTOR;
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = SET_MEASURE_POLICY;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocals = SET_COMPOSITION_LOCALS;
    public static final Function2<ComposeUiNode, Integer, Unit> setKeyHash = SET_COMPOSITE_KEY_HASH;
    public static final Function1<ComposeUiNode, Unit> initNode = INIT_NODE;
    public static final Function2<ComposeUiNode, Modifier, Unit> setModifier = SET_MODIFIER;
}
