package unnamed;

import android.content.Context;

/**
 * Holds the signals and context that are passed through to AppSettingsInit.
 */
public final class ToggleTask implements dd0 {
    public final i41 attemptCount;
    public final lx config;
    public final i41 context;
    public final i41 enabledState;
    public final Context appContext;
    public final i41 fifthSignal;
    public final i41 firstSignal;
    public final i41 fourthSignal;
    public final i41 secondSignal;
    public final i41 seventhSignal;
    public final i41 sixthSignal;
    public final i41 thirdSignal;

    public ToggleTask(
            i41 firstSignal,
            i41 secondSignal,
            i41 thirdSignal,
            i41 fourthSignal,
            i41 fifthSignal,
            i41 attemptCount,
            i41 sixthSignal,
            i41 seventhSignal,
            lx config,
            Context appContext,
            i41 context,
            i41 enabledState) {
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

    /**
     * Flips the state held in firstSignal: active stops, inactive starts. secondSignal goes back
     * to 0 either way.
     */
    @Override
    public final Object a() {
        if (AppSettingsInit.isActive(this.firstSignal)) {
            // Marked inactive before the stop call runs.
            this.firstSignal.setValue(Boolean.FALSE);
            this.secondSignal.setValue(Integer.valueOf(0));
            AppSettingsInit.stop(this.thirdSignal, this.fourthSignal, this.fifthSignal);
        } else {
            // The start path first resets attemptCount and sixthSignal and clears seventhSignal.
            AppSettingsInit.reset(this.attemptCount, this.sixthSignal);
            this.seventhSignal.setValue(null);
            this.firstSignal.setValue(Boolean.TRUE);
            this.secondSignal.setValue(Integer.valueOf(0));
            // firstSignal is already TRUE and secondSignal is 0 when start is called.
            AppSettingsInit.start(this.config, this.fifthSignal, this.appContext, this.thirdSignal, this.context, this.enabledState, this.firstSignal, this.secondSignal, this.fourthSignal);
        }
        return v72.a;
    }
}
