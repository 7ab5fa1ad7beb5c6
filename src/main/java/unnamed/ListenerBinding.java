/*
 * Registers listener with source on attach and passes null on detach; the same Action, made once
 * in the constructor, is reused on every attach.
 */
package unnamed;

public final class ListenerBinding extends NodeBase {
    public LambdaAdapter source;
    public final Action listener;

    public ListenerBinding(LambdaAdapter source) {
        this.source = source;
        this.listener = new Action(this, (byte) 7);
    }

    @Override
    public final void onAttach() {
        this.source.apply(this.listener);
    }

    @Override
    public final void onDetach() {
        this.source.apply(null);
    }
}
