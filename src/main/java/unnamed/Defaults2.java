/*
 * Holds a shared instance and the empty PersistentHashMap used as default configuration.
 */
package unnamed;

public final class Defaults2
{
    public static final Defaults2 instance = new Defaults2();

    public static final PersistentHashMap defaultConfig = PersistentHashMap.EMPTY;
}
