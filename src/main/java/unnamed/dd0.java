package unnamed;

import kotlin.jvm.functions.Function0;

// kotlin.jvm.functions.Function0; a() is R8's name for invoke().
public interface dd0 extends Function0 {
    default Object a() {
        return invoke();
    }

    @Override
    default Object invoke() {
        return a();
    }
}
