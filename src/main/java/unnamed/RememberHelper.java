/*
 * Composable helper that keeps a MutableState seeded with value and runs an effect built to
 * forward a coroutine block's output into it, using three remembered slots read in a fixed order.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;

public abstract class RememberHelper {
    public static final MutableState rememberValue(CoroutineScope origin, Object value, Composer composer, int changed, int mask) {
        DefaultDispatcher ctx = DefaultDispatcher.INSTANCE;

        // The non-short-circuit | makes both changed calls run every time, so Compose records both
        // keys on each composition.
        boolean cacheInvalid = composer.changed(ctx) | composer.changed(origin);
        // Remembered values are positional slots, so these three reads must stay in this order:
        // block, then state, then effect.
        Object runtime = composer.rememberedValue();
        Object state = Markers.EMPTY;
        if(cacheInvalid || runtime == state) {
            runtime = new EffectBlock(origin, null, (byte) 0x03);
            composer.updateRememberedValue(runtime);
        }
        Function2 job = (Function2) runtime;

        Object holder = composer.rememberedValue();
        // The state is created only when its slot is empty, so a later, different value does not
        // reset it.
        if(holder == state) {
            holder = StateFactory.create(value);
            composer.updateRememberedValue(holder);
        }
        MutableState target = (MutableState) holder;

        boolean jobChanged = composer.changed(job);
        Object effect = composer.rememberedValue();
        // A new ForwardCoroutine is built whenever the block instance changed, which happens when
        // the dispatcher or origin changed.
        if(jobChanged || effect == state) {
            effect = new ForwardCoroutine(job, target, null, (byte) 0x01);
            composer.updateRememberedValue(effect);
        }
        ElementState.runEffect(origin, ctx, (Function2)effect, composer);

        return target;
    }
}
