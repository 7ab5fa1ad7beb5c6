package unnamed;

import kotlin.jvm.functions.Function1;

// kotlin.jvm.functions.Function1.
public interface UnaryFunction extends Function1 {
}
