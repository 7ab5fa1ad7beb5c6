/*
 * Writes values into layout nodes only when they differ, and runs per-node reconcile blocks.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// R8 outlines of androidx.compose.runtime.Updater (set-impl, set-impl(int), reconcile-impl).
public final class bt3 {
    // Updater.set(value, setter)
    public static void c(Function2 setter, Composer composer, Object value) {
        // Writes on first insertion, or when the value differs by equals from the remembered one.
        // For example, a remembered hash of 42 followed by 42 again skips apply, while a change to
        // 43 stores it and reapplies the setter.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    // Updater.set(compositeKeyHash, SetCompositeKeyHash)
    public static void a(Composer composer, Integer hash, Function2 setter) {
        c(setter, composer, hash);
    }

    // Updater.reconcile(block)
    public static void b(Composer composer, Function1 block) {
        // Unlike c, the block runs on every call, with no remembered-value check.
        composer.apply(Unit.INSTANCE, (Object node, Unit unit) -> {
            block.invoke(node);
            return Unit.INSTANCE;
        });
    }
}
