/*
 * Immutable two-field value holding a CharSequence and any object, with null-safe equality and
 * hashing over both fields.
 */
package unnamed;

import java.util.Objects;

public final class Pair {
    public final CharSequence first;
    public final Object second;

    @Override
    public final boolean equals(final Object o) {
        final boolean b = o instanceof Pair;
        boolean b2 = false;
        if (b) {
            final Pair pair = (Pair)o;
            // Uses the first field's own equals, so a String and a StringBuilder with the same
            // characters are not equal.
            if (Objects.equals(pair.first, this.first)) {
                if (Objects.equals(pair.second, this.second)) {
                    b2 = true;
                }
            }
        }
        return b2;
    }

    @Override
    public final int hashCode() {
        final CharSequence first = this.first;
        int hashCode = 0;
        int hashCode2;
        if (first == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = first.hashCode();
        }
        final Object second = this.second;
        if (second != null) {
            hashCode = second.hashCode();
        }
        // XOR of the two field hashes, with null counting as 0; two null fields, or two fields
        // with equal hashes, give 0.
        return hashCode2 ^ hashCode;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }

    public Pair(final CharSequence first, final Object second) {
        this.first = first;
        this.second = second;
    }
}
