/*
 * A dd0 whose a call flips the Boolean in firstSignal and returns Unit. If it was true, it becomes
 * false, secondSignal is reset to 0 and stopPlayerAndReset is called with the third, fourth and
 * fifth signals. If it was false, stopAndReleasePlayer runs, seventhSignal is cleared, firstSignal
 * becomes true, secondSignal is reset to 0, and startSplashSequence is called with the scope, the
 * context and the shared states.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import android.content.Context;

public final class ToggleTask implements dd0 {
    public final MutableState attemptCount;
    public final CoroutineScope config;
    public final MutableState context;
    public final MutableState enabledState;
    public final Context appContext;
    public final MutableState fifthSignal;
    public final MutableState firstSignal;
    public final MutableState fourthSignal;
    public final MutableState secondSignal;
    public final MutableState seventhSignal;
    public final MutableState sixthSignal;
    public final MutableState thirdSignal;

    /**
     * The parameter order differs from the field declaration order, so callers must pass the
     * states in exactly this order.
     */
    public ToggleTask(
            MutableState firstSignal,
            MutableState secondSignal,
            MutableState thirdSignal,
            MutableState fourthSignal,
            MutableState fifthSignal,
            MutableState attemptCount,
            MutableState sixthSignal,
            MutableState seventhSignal,
            CoroutineScope config,
            Context appContext,
            MutableState context,
            MutableState enabledState) {
        this.firstSignal = firstSignal;
        this.secondSignal = secondSignal;
        this.thirdSignal = thirdSignal;
        this.fourthSignal = fourthSignal;
        this.fifthSignal = fifthSignal;
        this.attemptCount = attemptCount;
        this.sixthSignal = sixthSignal;
        this.seventhSignal = seventhSignal;
        this.config = config;
        this.appContext = appContext;
        this.context = context;
        this.enabledState = enabledState;
    }

    @Override
    public final Object a() {
        // The state is read once on entry, so the branch follows the value from before this call.
        if (AppSettingsInitKt.booleanValue(this.firstSignal)) {
            this.firstSignal.setValue(Boolean.FALSE);
            this.secondSignal.setValue(Integer.valueOf(0));
            AppSettingsInitKt.stopPlayerAndReset(this.thirdSignal, this.fourthSignal, this.fifthSignal);
        } else {
            // The release happens before any state changes, using attemptCount and sixthSignal.
            AppSettingsInitKt.stopAndReleasePlayer(this.attemptCount, this.sixthSignal);
            this.seventhSignal.setValue(null);
            // firstSignal and secondSignal are set before startSplashSequence, which also receives
            // both, so it sees true and 0.
            this.firstSignal.setValue(Boolean.TRUE);
            this.secondSignal.setValue(Integer.valueOf(0));
            CommonUtilsKt.startSplashSequence(this.config, this.fifthSignal, this.appContext, this.thirdSignal, this.context, this.enabledState, this.firstSignal, this.secondSignal, this.fourthSignal);
        }
        // Both branches return Unit.INSTANCE as the Object result that a requires.
        return Unit.INSTANCE;
    }
}
