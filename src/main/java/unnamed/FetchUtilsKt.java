/*
 * Returns the result of node.d.g for the key, with null passed through unchanged.
 */
package unnamed;

public abstract class FetchUtilsKt {
    public static final Object fetchOrNull(vq1 node, AccessibilityKey accessibilityKey) {
        Object value = node.d.g(accessibilityKey);
        if (value == null) {
            return null;
        }
        return value;
    }
}
