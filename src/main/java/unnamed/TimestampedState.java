/*
 * StateNode subclass that carries a single mutable long value.
 */
package unnamed;

public final class TimestampedState extends StateNode {

    public long value;
}
