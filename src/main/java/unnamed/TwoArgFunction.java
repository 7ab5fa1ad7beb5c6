package unnamed;

import kotlin.jvm.functions.Function2;

// kotlin.jvm.functions.Function2.
public interface TwoArgFunction extends Function2 {
}
