package unnamed;

import kotlin.jvm.functions.Function1;

// kotlin.jvm.functions.Function1; i(Object) is R8's name for invoke(Object).
public interface fd0 extends Function1 {
    default Object i(Object value) {
        return invoke(value);
    }

    @Override
    default Object invoke(Object value) {
        return i(value);
    }
}
