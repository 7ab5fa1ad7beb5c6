/*
 * Lets an implementer supply either call or invoke. One of the two must be overridden, because
 * each default calls the other.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

// kotlin.jvm.functions.Function2; some implementers spell invoke call.
public interface Lambda2 extends Function2 {
    default Object call(Object first, Object second) {
        return invoke(first, second);
    }

    @Override
    default Object invoke(Object first, Object second) {
        return call(first, second);
    }
}
