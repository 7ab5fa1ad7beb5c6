/*
 * Kotlin Function type that takes three untyped arguments and returns an untyped result.
 */
package unnamed;

import kotlin.Function;

public interface TripleFunction extends Function {
    Object apply(Object first, Object second, Object third);
}
