package unnamed;

import kotlin.jvm.functions.Function3;

// kotlin.jvm.functions.Function3; f(Object, Object, Object) is R8's name for invoke.
public interface ud0 extends Function3 {
    default Object f(Object first, Object second, Object third) {
        return invoke(first, second, third);
    }

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return f(first, second, third);
    }
}
