/*
 * Default behavior for a single modifier element: foldIn applies block once to the initial value
 * and this element, and all tests only this element.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface ModifierDefaults extends Modifier2 {
    @Override
    default Object foldIn(Function2 block, Object initial) {
        return block.invoke(initial, this);
    }

    @Override
    default boolean all(Function1 predicate) {
        return ((Boolean) predicate.invoke(this)).booleanValue();
    }
}
