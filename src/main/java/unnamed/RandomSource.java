/*
 * Holds the same shared default generator as RandomHolder, under another field name.
 */
package unnamed;

import kotlin.random.Random;

// kotlin.random.Random.Default.
public final class RandomSource {
    public static final Random DEFAULT = Random.Default;

    private RandomSource() {
    }
}
