/*
 * Bridges Function1 so an implementer can override either invoke or apply.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

// kotlin.jvm.functions.Function1; some implementers spell invoke(Object) apply(Object).
public interface FunctionOne extends Function1 {
    default Object apply(Object value) {
        return invoke(value);
    }

    /**
     * Each default forwards to the other, so an implementer must override one of them.
     */
    @Override
    default Object invoke(Object value) {
        return apply(value);
    }
}
