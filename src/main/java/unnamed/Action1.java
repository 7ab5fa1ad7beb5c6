package unnamed;

import kotlin.jvm.functions.Function1;

// kotlin.jvm.functions.Function1.
public interface Action1 extends Function1 {
}
