/*
 * Handles the lookahead measurement of the layout node reached through coordinator.layoutNode: it
 * answers intrinsic size queries, measures the node and reports alignment lines. The intrinsic
 * queries and measure both hand the node's child measurables to a MeasurePolicy. The intrinsics
 * take their policy from the node's IntrinsicsPolicy and use its outer coordinator as scope.
 * Measure uses the node's own measurePolicy with this delegate as scope. getAlignmentLine instead
 * drives the node's lookahead pass delegate, laying out children to read line values and caching
 * the answer.
 */
package unnamed;

import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.AlignmentLines;
import androidx.compose.ui.node.IntrinsicsPolicy;
import androidx.compose.ui.node.LookaheadDelegate;

public final class MeasuringNode extends LookaheadMeasureDelegate {

    /**
     * Measures nothing itself; it only asks the node's lookahead pass delegate to remeasure.
     */
    @Override
    public final void forceRemeasure() {
        LookaheadPassDelegate lookaheadPass = this.coordinator.layoutNode.layoutDelegate.lookaheadPass;
        lookaheadPass.requestRemeasure();
    }

    /**
     * Each intrinsic query takes its policy from getIntrinsicsPolicy().getState() and casts the
     * policy's owner to the node; the four intrinsic methods differ only in which policy method
     * they call.
     */
    @Override
    public final int minIntrinsicWidth(int i) {
        IntrinsicsPolicy kMatrixEvaluator = this.coordinator.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy measurePolicy = kMatrixEvaluator.getState();
        FocusModifier focusModifier = (FocusModifier) kMatrixEvaluator.owner;
        return measurePolicy.minIntrinsicWidth(focusModifier.nodes.outerCoordinator, focusModifier.getChildMeasurables(), i);
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        IntrinsicsPolicy kMatrixEvaluator = this.coordinator.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy measurePolicy = kMatrixEvaluator.getState();
        FocusModifier focusModifier = (FocusModifier) kMatrixEvaluator.owner;
        return measurePolicy.maxIntrinsicWidth(focusModifier.nodes.outerCoordinator, focusModifier.getChildMeasurables(), i);
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        IntrinsicsPolicy kMatrixEvaluator = this.coordinator.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy measurePolicy = kMatrixEvaluator.getState();
        FocusModifier focusModifier = (FocusModifier) kMatrixEvaluator.owner;
        return measurePolicy.minIntrinsicHeight(focusModifier.nodes.outerCoordinator, focusModifier.getChildMeasurables(), i);
    }

    @Override
    public final Placeable measure(long j) {
        // The constraints are recorded before the policy runs with them.
        setMeasurementConstraints(j);
        RequestData requestData = this.coordinator;
        PendingQueue children = requestData.layoutNode.getChildren();
        Object[] objArr = children.items;
        int i = children.size;
        // Each child's lookahead usage is reset to NotUsed before the measure policy runs, so
        // usage recorded in an earlier pass does not carry into this one.
        for (int i2 = 0; i2 < i; i2++) {
            LookaheadPassDelegate lookaheadPass = ((FocusModifier) objArr[i2]).layoutDelegate.lookaheadPass;
            lookaheadPass.measuredByParent = UsageByParent.NotUsed;
        }
        FocusModifier focusModifier = requestData.layoutNode;
        // The policy's result becomes this delegate's measure result, and the delegate itself is
        // returned as the Placeable.
        setMeasureResult(focusModifier.measurePolicy.measure(this, focusModifier.getChildMeasurables(), j));
        return this;
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        IntrinsicsPolicy kMatrixEvaluator = this.coordinator.layoutNode.getIntrinsicsPolicy();
        MeasurePolicy measurePolicy = kMatrixEvaluator.getState();
        FocusModifier focusModifier = (FocusModifier) kMatrixEvaluator.owner;
        return measurePolicy.maxIntrinsicHeight(focusModifier.nodes.outerCoordinator, focusModifier.getChildMeasurables(), i);
    }

    @Override
    public final int getAlignmentLine(AlignmentLine alignmentLine) {
        LookaheadPassDelegate lookaheadPass = this.coordinator.layoutNode.layoutDelegate.lookaheadPass;
        NodeLayoutDelegate nodeDelegate = lookaheadPass.nodeDelegate;
        // While the node is lookahead measuring, the query counts as use during parent
        // measurement, and dirty lines also mark layout as pending, including pending for
        // alignment. Otherwise it counts as use during parent layout.
        if (nodeDelegate.layoutState == LayoutState.LookaheadMeasuring) {
            lookaheadPass.alignmentLines.usedDuringParentMeasurement = true;
            if (lookaheadPass.alignmentLines.dirty) {
                nodeDelegate.layoutPending = true;
                nodeDelegate.layoutPendingForAlignment = true;
            }
        } else {
            lookaheadPass.alignmentLines.usedDuringParentLayout = true;
        }
        // placingForAlignment is set only around layoutChildren and cleared right after it, so
        // children are laid out just to produce line values; a null lookahead delegate is skipped
        // both times.
        LookaheadDelegate lookaheadDelegate = lookaheadPass.getInnerCoordinator().lookaheadDelegate;
        if (lookaheadDelegate != null) {
            lookaheadDelegate.placingForAlignment = true;
        }
        lookaheadPass.layoutChildren();
        LookaheadDelegate lookaheadDelegate2 = lookaheadPass.getInnerCoordinator().lookaheadDelegate;
        if (lookaheadDelegate2 != null) {
            lookaheadDelegate2.placingForAlignment = false;
        }
        AlignmentLines alignmentLines = lookaheadPass.alignmentLines;
        Integer num = (Integer) alignmentLines.lineValues.get(alignmentLine);
        // A line that layout did not produce reads as Integer.MIN_VALUE, and that value is cached
        // like any other.
        int intValue = num != null ? num.intValue() : Integer.MIN_VALUE;
        cachedAlignmentLines.store(intValue, alignmentLine);
        return intValue;
    }

    public MeasuringNode(RequestData requestData) {
        super(requestData);
    }
}
