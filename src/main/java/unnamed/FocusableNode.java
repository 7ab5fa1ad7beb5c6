/*
 * Semantics node that applies its properties function to the receiver it is given. It never asks
 * to clear existing semantics and reports mergeDescendants as its merge flag.
 */
package unnamed;

public final class FocusableNode extends Session implements SemanticsModifier {

    public boolean mergeDescendants;
    public FunctionOne properties;

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        this.properties.invoke(receiver);
    }

    @Override
    public final boolean isClearingSemantics() {
        return false;
    }

    @Override
    public final boolean isMergingDescendants() {
        return this.mergeDescendants;
    }
}
