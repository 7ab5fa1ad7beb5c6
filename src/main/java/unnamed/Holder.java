/*
 * Immutable WaitEntry that pairs a value with its Waiter.
 */
package unnamed;

public final class Holder implements WaitEntry {
    public final Object value;
    public final Waiter waiter;

    public Holder(Object value, Waiter waiter) {
        this.value = value;
        this.waiter = waiter;
    }
}
