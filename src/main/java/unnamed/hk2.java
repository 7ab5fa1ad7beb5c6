package unnamed;

import kotlin.collections.CollectionsKt;

// Hands on to kotlin.collections.CollectionsKt.contains.
public final class hk2 {
    private hk2() {
    }

    public static <T> boolean b0(Iterable<? extends T> iterable, T element) {
        return CollectionsKt.contains(iterable, element);
    }
}
