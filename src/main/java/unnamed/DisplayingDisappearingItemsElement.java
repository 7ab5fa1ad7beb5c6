/*
 * Ties a DisappearingSession to an item placement animator. createSession copies the animator into
 * a new session, and bindSession later moves an existing session onto this element's animator. Two
 * elements are equal only when they hold the same animator instance.
 */
package unnamed;

final class DisplayingDisappearingItemsElement extends SessionBase {
    public final ItemPlacementAnimator animator;

    public DisplayingDisappearingItemsElement(ItemPlacementAnimator animator) {
        this.animator = animator;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DisplayingDisappearingItemsElement)) return false;
        return this.animator == ((DisplayingDisappearingItemsElement) obj).animator;
    }

    @Override
    public int hashCode() {
        return this.animator.hashCode();
    }

    @Override
    public String toString() {
        return "DisplayingDisappearingItemsElement(animator=" + this.animator + ')';
    }

    @Override
    public Session createSession() {
        DisappearingSession session = new DisappearingSession();
        session.animator = this.animator;
        return session;
    }

    @Override
    public void bindSession(Session target) {
        DisappearingSession session = (DisappearingSession) target;
        ItemPlacementAnimator current = session.animator;
        ItemPlacementAnimator animator = this.animator;
        // The swap happens only when the animators differ and the session's node is active;
        // otherwise the session keeps its current animator.
        if (!ObjectComparisons.areEqual(current, animator) && session.node.isActive) {
            ItemPlacementAnimator previous = session.animator;
            // The old animator is released and its owner cleared before the new one is attached,
            // so only the new animator points back at the session.
            previous.release();
            previous.owner = null;
            session.animator = animator;
            animator.owner = session;
        }
    }

}
