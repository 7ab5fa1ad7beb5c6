package unnamed;

import kotlin.Pair;

// kotlin.Pair (TuplesKt.to): the two labels of a yes/no switch.
public final class YesNoLabels {
    private YesNoLabels() {
    }

    public static Pair of(Object first, Object second) {
        return new Pair(first, second);
    }
}
