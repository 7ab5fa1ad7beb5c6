/*
 * Holds an owner, an attachment b and three StateCallbacks, each built with this state and the
 * codes 2, 0 and 1. Method a returns b, or raises an error through CoroutineErrors when nothing is
 * attached.
 */
package unnamed;

public final class SubcomposeLayoutState {

    public LayoutAttachment b;
    public final MatrixClient a;
    public final StateCallback c;
    public final StateCallback d;
    public final StateCallback e;

    public SubcomposeLayoutState(MatrixClient owner) {
        this.a = owner;
        this.c = new StateCallback(this, (byte) 2);
        this.d = new StateCallback(this, (byte) 0);
        this.e = new StateCallback(this, (byte) 1);
    }

    public final LayoutAttachment a() {
        LayoutAttachment attached = this.b;
        if (attached != null) {
            return attached;
        }
        CoroutineErrors.raiseError("SubcomposeLayoutState is not attached to SubcomposeLayout");
        return null;
    }
}
