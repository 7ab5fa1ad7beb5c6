/*
 * Holds one shared TaggedDispatcher, built with tag 2, as a static default.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final TaggedDispatcher DEFAULT = new TaggedDispatcher((byte) 2);
}
