/*
 * Holds one shared default value, the empty persistent hash map.
 */
package unnamed;

public abstract class Defaults {

    public static final PersistentHashMap defaultValue = PersistentHashMap.EMPTY;
}
