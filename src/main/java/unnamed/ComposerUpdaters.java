/*
 * Forwards to bt3 exactly as ComposerSetters does. Only the method names differ: setHash stands
 * for setKeyHash and setBlock for update, with the same arguments in the same order.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Hands on to androidx.compose.runtime.Updater (set-impl / reconcile-impl, see bt3).
public final class ComposerUpdaters {
    public static void set(Function2 setter, Composer composer, Object value) { bt3.c(setter, composer, value); }
    public static void setHash(Composer composer, Integer hash, Function2 setter) { bt3.a(composer, hash, setter); }
    public static void setBlock(Composer composer, Function1 block) { bt3.b(composer, block); }
}
