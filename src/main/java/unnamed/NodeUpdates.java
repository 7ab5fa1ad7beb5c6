package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// R8 outline of a layout node's key hash and on-attach step (as vw1.v).
public final class NodeUpdates {
    public static void setKeyHashAndInit(int hash, Composer composer, Function2 setHash, Composer composer2, Function1 init) {
        vw1.v(hash, composer, setHash, composer2, init);
    }
}
