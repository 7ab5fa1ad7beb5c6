/*
 * A coroutine context element carrying a float value, filed by default under
 * ConstantHolder.FLOAT_VALUE_KEY, so a context holds at most one such element for that key.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface FloatValued extends CoroutineContext.Element {
    @Override
    default CoroutineContext.Key getKey() {
        return ConstantHolder.FLOAT_VALUE_KEY;
    }

    float getValue();
}
