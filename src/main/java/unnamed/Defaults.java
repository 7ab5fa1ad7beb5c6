/*
 * Static VALUE is zero; initializing this class also loads RuntimeInfo.
 */
package unnamed;

public abstract class Defaults {
    public static final int VALUE;

    static {
        VALUE = 0;
        RuntimeInfo info = RuntimeInfo.INSTANCE;
    }
}
