package unnamed;

import kotlin.jvm.functions.Function2;

// kotlin.jvm.functions.Function2; h(Object, Object) is R8's name for invoke(Object, Object).
public interface td0 extends Function2 {
    default Object h(Object first, Object second) {
        return invoke(first, second);
    }

    @Override
    default Object invoke(Object first, Object second) {
        return h(first, second);
    }
}
