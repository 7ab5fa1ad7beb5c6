/*
 * Zero-argument callback over ten MutableStates that acts in one of two ways. While
 * getProgressPercent of selection is 0 or more, it only sets selection to -1. Otherwise it stops
 * and releases the player, clears the flag, and resets the second player with its position and
 * track. It then clears pendingState, recomputes channelsState from channelsText and sets
 * selection to 0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class StateResetter implements Function0 {
    public final MutableState selection;
    public final MutableState playerState;
    public final MutableState playingState;
    public final MutableState flagState;
    public final MutableState resetPlayerState;
    public final MutableState resetPositionState;
    public final MutableState resetTrackState;
    public final MutableState pendingState;
    public final MutableState channelsText;
    public final MutableState channelsState;

    public StateResetter(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10) {
        this.selection = mutableState;
        this.playerState = mutableState2;
        this.playingState = mutableState3;
        this.flagState = mutableState4;
        this.resetPlayerState = mutableState5;
        this.resetPositionState = mutableState6;
        this.resetTrackState = mutableState7;
        this.pendingState = mutableState8;
        this.channelsText = mutableState9;
        this.channelsState = mutableState10;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.selection;
        // If getProgressPercent returns selection's value, a selection of 3 becomes -1 on the
        // first call. The next call then takes the reset branch and ends with selection at 0.
        if (AppSettingsInitKt.getProgressPercent(mutableState) >= 0) {
            mutableState.setValue(-1);
        } else {
            AppSettingsInitKt.stopAndReleasePlayer(this.playerState, this.playingState);
            AppSettingsInitKt.clearFlag(this.flagState);
            AppSettingsInitKt.stopPlayerAndReset(this.resetPlayerState, this.resetPositionState, this.resetTrackState);
            this.pendingState.setValue(null);
            // channelsState is rebuilt from the current channelsText through filterTvChannels
            // after the player states are reset and pendingState is cleared.
            this.channelsState.setValue(AlisaSettings.filterTvChannels((String) this.channelsText.getValue()));
            // selection is set to 0 last, after every other state has been reset.
            mutableState.setValue(0);
        }
        return UnitValue.INSTANCE;
    }
}
