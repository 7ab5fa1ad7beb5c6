/*
 * Exposes Kotlin's shared default random generator as a static field for Java callers.
 */
package unnamed;

import kotlin.random.Random;

// Hands on to kotlin.random.Random.Default.
public final class RandomHolder {
    public static final Random instance = Random.Default;

    private RandomHolder() {
    }
}
