/*
 * Holds a string key, a two-argument content function and a mutable focusable flag. Every
 * constructor funnels into the key-plus-content one, so content falls back to ContentDefaults.NONE
 * and isFocusable stays false unless a constructor sets it.
 */
package unnamed;

public final class AccessibilityKey {
    public boolean isFocusable;
    public final BinaryFunction content;
    public final String key;

    @Override
    public final String toString() {
        return "AccessibilityKey: " + this.key;
    }

    public AccessibilityKey(String key, BinaryFunction content) {
        this.key = key;
        this.content = content;
    }

    public AccessibilityKey(String key) {
        this(key, ContentDefaults.NONE);
    }

    public AccessibilityKey(String key, int i) {
        this(key);
        this.isFocusable = true;
    }

    public AccessibilityKey(String key, boolean isFocusable, BinaryFunction content) {
        this(key, content);
        this.isFocusable = isFocusable;
    }
}
