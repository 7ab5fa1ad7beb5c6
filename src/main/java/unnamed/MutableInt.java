/*
 * Holds one mutable int that starts at 0; toString shows it with the object's hash in hexadecimal.
 */
package unnamed;

public final class MutableInt {
    public int value = 0;

    @Override
    public final String toString() {
        int i = this.value;
        RadixChecks.checkRadix(16);
        String num = Integer.toString(hashCode(), 16);
        return "IntRef(element = " + i + ")@" + num;
    }
}
