/*
 * Creates two shared accessibility keys once. Each key gets a name, a boolean flag and a merge
 * policy taken from KeyMergePolicies.
 */
package unnamed;

public abstract class AccessibilityFlags {
    public static final AccessibilityKey TEST_TAGS_AS_RESOURCE_ID =
            new AccessibilityKey("TestTagsAsResourceId", false, KeyMergePolicies.TEST_TAGS_POLICY);

    public static final AccessibilityKey ACCESSIBILITY_CLASS_NAME =
            new AccessibilityKey("AccessibilityClassName", true, KeyMergePolicies.CLASS_NAME_POLICY);
}
