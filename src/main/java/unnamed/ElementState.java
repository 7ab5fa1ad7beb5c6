/*
 * Static entry points that let Java code start Compose effects: LaunchedEffect keyed by one or two
 * values, DisposableEffect keyed by one, and SideEffect. Each pair of same-shaped methods forwards
 * identically, and every call passes 0 as the changed mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Hands on to androidx.compose.runtime.EffectsKt (LaunchedEffect, DisposableEffect, SideEffect).
public final class ElementState {
    /**
     * Cancels and relaunches block's coroutine whenever key differs from the previous
     * composition's key.
     */
    public static void keyedEffect(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static void launchEffect(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /**
     * A change in either key restarts the block.
     */
    public static void launchEffectForKeys(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    public static void runEffect(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    /**
     * Runs again when key changes, after the previous run's onDispose result has run.
     */
    public static void effect(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    public static void attach(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    /**
     * Runs after every successful recomposition and takes no key.
     */
    public static void sideEffect(Function0 effect, Composer composer) {
        EffectsKt.SideEffect(effect, composer, 0);
    }
}
