package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

// Hands on to kotlin.collections.EmptyList (emptyList()).
public final class w50 {
    public static final List d = CollectionsKt.emptyList();
}
