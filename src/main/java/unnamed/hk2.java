package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateMap;
import kotlin.collections.CollectionsKt;

// Hands on to kotlin.collections.CollectionsKt.contains; on a persona map, to getBooleanOrDefault.
public final class hk2 {
    private hk2() {
    }

    public static <T> boolean b0(Iterable<? extends T> iterable, T element) {
        return CollectionsKt.contains(iterable, element);
    }

    public static boolean b0(SnapshotStateMap<?, ?> map, String key) {
        return CommonUtilsKt.getBooleanOrDefault(map, key);
    }
}
