/*
 * Wraps a runtime Composer and forwards every call to it, so Java screen code can use short method
 * names while library composables still receive a real Composer. The short members at the top map
 * onto group, remember, change-detection and node calls. Each overridden method below forwards the
 * same call with the same arguments. The wrapper keeps no state beyond the wrapped composer, so
 * group and node starts and ends must still pair up exactly as the runtime requires.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.CancellationHandle;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.tooling.CompositionData;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// R8's le0 (the runtime's Composer implementation) as the Java screens call it: a Composer handing on to the runtime's own.
public final class le0 implements Composer {
    /**
     * Every call forwards here, so two wrappers around one composer behave identically.
     */
    public final Composer c;

    public le0(Composer c) {
        this.c = c;
    }

    /** The composer handed to a Java lambda, as le0 (the same wrapper when it is one already). */
    public static le0 of(Object composer) {
        // Reuses an existing wrapper instead of nesting one inside another. Any other non-Composer
        // argument makes the cast throw ClassCastException. A null argument yields a wrapper whose
        // calls throw NullPointerException.
        return composer instanceof le0 ? (le0) composer : new le0((Composer) composer);
    }

    // R8's member names.
    public Composer c0(int key) { return c.startRestartGroup(key); }
    /**
     * Closes the group opened by c0. The returned scope is null when nothing read in the group can
     * trigger recomposition; otherwise the caller gives it the restart lambda.
     */
    public ScopeUpdateScope t() { return c.endRestartGroup(); }
    /**
     * Opens a replace group, which must later be closed by p(false).
     */
    public void a0(int key) { c.startReplaceGroup(key); }
    /** end(isNode): endNode for a node, endReplaceGroup for a group. */
    public void p(boolean isNode) { if (isNode) c.endNode(); else c.endReplaceGroup(); }
    /**
     * Skips the rest of the current group when its inputs are unchanged, in place of running its
     * body.
     */
    public void V() { c.skipToGroupEnd(); }
    /**
     * The argument order is swapped relative to shouldExecute: the changed flags come first here
     * and parametersChanged second.
     */
    public boolean S(int changed, boolean parametersChanged) { return c.shouldExecute(parametersChanged, changed); }
    /**
     * Change checks compare against the value stored in the slot table and store the new value, so
     * each call uses one slot. The calls must therefore come in the same order on every
     * composition.
     */
    public boolean f(Object value) { return c.changed(value); }
    public boolean g(boolean value) { return c.changed(value); }
    public boolean d(int value) { return c.changed(value); }
    /**
     * Compares by identity rather than equals, which suits lambdas and other instances.
     */
    public boolean h(Object value) { return c.changedInstance(value); }
    /**
     * On first composition this returns the Composer.Empty marker, which callers must check before
     * creating and storing a value with k0.
     */
    public Object P() { return c.rememberedValue(); }
    public void k0(Object value) { c.updateRememberedValue(value); }
    public CompositionLocalMap l() { return c.getCurrentCompositionLocalMap(); }
    /**
     * The node sequence is: open with e0 or startNode, create with k while inserting or else reuse
     * with n0, then close with p(true).
     */
    public void e0() { c.startReusableNode(); }
    /**
     * Valid only while inserting; the factory runs when changes are applied.
     */
    public <T> void k(Function0<? extends T> factory) { c.createNode(factory); }
    public void n0() { c.useNode(); }

    // Composer, handed on.
    @Override public Applier<?> getApplier() { return c.getApplier(); }
    /**
     * True while this group is composed for the first time; bt3 relies on it to force the first
     * write.
     */
    @Override public boolean getInserting() { return c.getInserting(); }
    @Override public boolean getSkipping() { return c.getSkipping(); }
    @Override public boolean getDefaultsInvalid() { return c.getDefaultsInvalid(); }
    @Override public RecomposeScope getRecomposeScope() { return c.getRecomposeScope(); }
    @Override public Object getRecomposeScopeIdentity() { return c.getRecomposeScopeIdentity(); }
    @Override public int getCompoundKeyHash() { return c.getCompoundKeyHash(); }
    @Override public long getCompositeKeyHashCode() { return c.getCompositeKeyHashCode(); }
    /**
     * These older replaceable groups pair with endReplaceableGroup, not with the replace-group
     * pair below.
     */
    @Override public void startReplaceableGroup(int key) { c.startReplaceableGroup(key); }
    @Override public void endReplaceableGroup() { c.endReplaceableGroup(); }
    @Override public void startReplaceGroup(int key) { c.startReplaceGroup(key); }
    @Override public void endReplaceGroup() { c.endReplaceGroup(); }
    /**
     * The dataKey identifies the group, so its state moves with it when siblings reorder.
     */
    @Override public void startMovableGroup(int key, Object dataKey) { c.startMovableGroup(key, dataKey); }
    @Override public void endMovableGroup() { c.endMovableGroup(); }
    @Override public void startDefaults() { c.startDefaults(); }
    @Override public void endDefaults() { c.endDefaults(); }
    @Override public Composer startRestartGroup(int key) { return c.startRestartGroup(key); }
    @Override public ScopeUpdateScope endRestartGroup() { return c.endRestartGroup(); }
    @Override public void insertMovableContent(MovableContent<?> value, Object parameter) { c.insertMovableContent(value, parameter); }
    @Override public void insertMovableContentReferences(List<Pair<MovableContentStateReference, MovableContentStateReference>> references) { c.insertMovableContentReferences(references); }
    @Override public void sourceInformation(String sourceInformation) { c.sourceInformation(sourceInformation); }
    @Override public void sourceInformationMarkerStart(int key, String sourceInformation) { c.sourceInformationMarkerStart(key, sourceInformation); }
    @Override public void sourceInformationMarkerEnd() { c.sourceInformationMarkerEnd(); }
    @Override public void skipToGroupEnd() { c.skipToGroupEnd(); }
    @Override public void deactivateToEndGroup(boolean changed) { c.deactivateToEndGroup(changed); }
    @Override public void skipCurrentGroup() { c.skipCurrentGroup(); }
    @Override public void startNode() { c.startNode(); }
    @Override public void startReusableNode() { c.startReusableNode(); }
    @Override public <T> void createNode(Function0<? extends T> factory) { c.createNode(factory); }
    @Override public void useNode() { c.useNode(); }
    @Override public void endNode() { c.endNode(); }
    @Override public void startReusableGroup(int key, Object dataKey) { c.startReusableGroup(key, dataKey); }
    @Override public void endReusableGroup() { c.endReusableGroup(); }
    @Override public void disableReusing() { c.disableReusing(); }
    @Override public void enableReusing() { c.enableReusing(); }
    @Override public int getCurrentMarker() { return c.getCurrentMarker(); }
    @Override public void endToMarker(int marker) { c.endToMarker(marker); }
    /**
     * The block is scheduled against the current node and runs when changes are applied, not at
     * once.
     */
    @Override public <V, T> void apply(V value, Function2<? super T, ? super V, Unit> block) { c.apply(value, block); }
    @Override public Object joinKey(Object left, Object right) { return c.joinKey(left, right); }
    @Override public Object rememberedValue() { return c.rememberedValue(); }
    @Override public void updateRememberedValue(Object value) { c.updateRememberedValue(value); }
    @Override public boolean changed(Object value) { return c.changed(value); }
    @Override public boolean changed(boolean value) { return c.changed(value); }
    @Override public boolean changed(char value) { return c.changed(value); }
    @Override public boolean changed(byte value) { return c.changed(value); }
    @Override public boolean changed(short value) { return c.changed(value); }
    @Override public boolean changed(int value) { return c.changed(value); }
    @Override public boolean changed(float value) { return c.changed(value); }
    @Override public boolean changed(long value) { return c.changed(value); }
    @Override public boolean changed(double value) { return c.changed(value); }
    @Override public boolean changedInstance(Object value) { return c.changedInstance(value); }
    @Override public void recordUsed(RecomposeScope scope) { c.recordUsed(scope); }
    @Override public boolean shouldExecute(boolean parametersChanged, int flags) { return c.shouldExecute(parametersChanged, flags); }
    /**
     * The effect runs after the composition's changes are applied, not during composition.
     */
    @Override public void recordSideEffect(Function0<Unit> effect) { c.recordSideEffect(effect); }
    @Override public CompositionLocalMap getCurrentCompositionLocalMap() { return c.getCurrentCompositionLocalMap(); }
    /**
     * Reads the nearest provided value for the key, or its default when nothing provides one.
     */
    @Override public <T> T consume(CompositionLocal<T> key) { return c.consume(key); }
    /**
     * Providers opened here must be closed by endProviders in the same group.
     */
    @Override public void startProviders(ProvidedValue<?>[] values) { c.startProviders(values); }
    @Override public void endProviders() { c.endProviders(); }
    @Override public void startProvider(ProvidedValue<?> value) { c.startProvider(value); }
    @Override public void endProvider() { c.endProvider(); }
    @Override public CompositionData getCompositionData() { return c.getCompositionData(); }
    @Override public void collectParameterInformation() { c.collectParameterInformation(); }
    /**
     * The returned handle cancels the callback if it has not yet run at frame end.
     */
    @Override public CancellationHandle scheduleFrameEndCallback(Function0<Unit> action) { return c.scheduleFrameEndCallback(action); }
    /**
     * Creates a child composition context, as used by subcompositions such as dialogs or lazy
     * items.
     */
    @Override public CompositionContext buildContext() { return c.buildContext(); }
    @Override public CoroutineContext getApplyCoroutineContext() { return c.getApplyCoroutineContext(); }
    @Override public ControlledComposition getComposition() { return c.getComposition(); }
    @Override public void disableSourceInformation() { c.disableSourceInformation(); }
}
