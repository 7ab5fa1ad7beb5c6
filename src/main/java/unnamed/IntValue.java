/*
 * Wraps one int so that equal numbers compare equal and hash alike; toString prints the value
 * under its own label.
 */
package unnamed;

public final class IntValue {
    public final int value;

    public IntValue(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument or another type gives false here.
        if (!(obj instanceof IntValue)) {
            return false;
        }
        return this.value == ((IntValue) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "IndirectPointerEventPrimaryDirectionalMotionAxis(value=" + this.value + ")";
    }
}
