/*
 * Releases whatever FocusModifierUtils.ownerOf returns for the given node handle.
 */
package unnamed;

public abstract class SubscriptionKt {
    public static final void unsubscribe(NodeHandle subscription) {
        FocusModifierUtils.ownerOf(subscription).release();
    }
}
