package unnamed;

import kotlin.jvm.functions.Function0;

// kotlin.jvm.functions.Function0.
public interface Action0 extends Function0 {
}
