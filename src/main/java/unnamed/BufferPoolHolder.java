/*
 * Holds one shared ObjectPool, constructed with 1022 when the class loads.
 */
package unnamed;

public abstract class BufferPoolHolder {
    public static final ObjectPool POOL = new ObjectPool(1022);
}
