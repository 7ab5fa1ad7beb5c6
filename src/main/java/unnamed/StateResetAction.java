/*
 * Zero-argument action over many MutableState objects, and which constructor built it decides the
 * mode. Mode 0 stops media through sheetOpen and menuOpen, clears popupOpen, and hands the other
 * states, the coroutine scope and the Context to AppSettingsInitKt.togglePlayback. Mode 1 checks
 * the states in a fixed order and clears only the first one that is set, so each call undoes one
 * step. When none of them is set, mode 1 toggles the state kept in context. The scope and context
 * fields hold different types per mode and are cast where they are used.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import android.content.Context;
import kotlin.Pair;

public final class StateResetAction implements dd0 {
    /**
     * A Context in mode 0; in mode 1 it holds the 18th MutableState, which the cascade casts back.
     */
    public final Object context;
    public final byte mode;
    public final MutableState paused;
    /**
     * A CoroutineScope in mode 0, or the 17th MutableState in mode 1.
     */
    public final Object scope;
    public final MutableState captionsOn;
    public final MutableState dialogOpen;
    public final MutableState downloadOpen;
    public final MutableState helpOpen;
    public final MutableState menuOpen;
    public final MutableState micActive;
    public final MutableState muteOpen;
    public final MutableState playerState;
    public final MutableState popupOpen;
    public final MutableState reportOpen;
    public final MutableState searchOpen;
    public final MutableState settingsOpen;
    public final MutableState shareOpen;
    public final MutableState sheetOpen;
    public final MutableState subtitlesOpen;

    /**
     * Mode 0 constructor. The scope is the fourth argument and the Context the twelfth, and
     * mutableState6 to 8 go to paused, playerState and captionsOn; the rest fill the remaining
     * fields in order.
     */
    public StateResetAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, CoroutineScope coroutineScope, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, Context context, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16) {
        this.mode = (byte) 0;
        this.sheetOpen = mutableState;
        this.menuOpen = mutableState2;
        this.popupOpen = mutableState3;
        this.scope = coroutineScope;
        this.dialogOpen = mutableState4;
        this.micActive = mutableState5;
        this.paused = mutableState6;
        this.playerState = mutableState7;
        this.captionsOn = mutableState8;
        this.searchOpen = mutableState9;
        this.settingsOpen = mutableState10;
        this.context = context;
        this.helpOpen = mutableState11;
        this.shareOpen = mutableState12;
        this.downloadOpen = mutableState13;
        this.reportOpen = mutableState14;
        this.muteOpen = mutableState15;
        this.subtitlesOpen = mutableState16;
    }

    @Override
    public final Object a() {
        // mode is fixed by the constructor: 0 from the one taking a CoroutineScope and a Context,
        // 1 from the one taking only MutableState objects.
        switch (this.mode) {
            case 0:
                MutableState mutableState2 = this.sheetOpen;
                MutableState mutableState3 = this.menuOpen;
                // stopMedia runs before popupOpen is cleared, and togglePlayback then receives
                // popupOpen already set to null.
                CommonUtils.stopMedia(mutableState2, mutableState3);
                MutableState mutableState4 = this.popupOpen;
                mutableState4.setValue(null);
                // The casts to CoroutineScope and Context hold only for an instance from the mode
                // 0 constructor. The states are passed in the same order that constructor takes
                // them.
                AppSettingsInitKt.togglePlayback((CoroutineScope) this.scope, mutableState4, this.dialogOpen, this.micActive, this.paused, this.playerState, this.captionsOn, this.searchOpen, this.settingsOpen, (Context) this.context, this.helpOpen, this.shareOpen, this.downloadOpen, this.reportOpen, this.muteOpen, this.subtitlesOpen);
                return Unit.INSTANCE;
            default:
                // The rest of a() is a cascade that stops at its first match, so one call clears
                // one entry. sheetOpen, menuOpen, popupOpen and dialogOpen are cleared when
                // non-null. After them come micActive, paused, captionsOn, searchOpen,
                // settingsOpen, helpOpen, shareOpen, downloadOpen, reportOpen, muteOpen,
                // subtitlesOpen, then the states in scope and context, each cleared when true.
                // Example: with sheetOpen null and menuOpen holding a Pair, only menuOpen becomes
                // null. Values are cast to Persona or Pair, so a non-null value of another type
                // throws ClassCastException.
                if (((Persona) this.sheetOpen.getValue()) != null) {
                    this.sheetOpen.setValue(null);
                } else if (((Pair) this.menuOpen.getValue()) != null) {
                    this.menuOpen.setValue(null);
                } else {
                    MutableState mutableState5 = this.popupOpen;
                    if (((Persona) mutableState5.getValue()) != null) {
                        mutableState5.setValue(null);
                    } else if (((Persona) this.dialogOpen.getValue()) != null) {
                        this.dialogOpen.setValue(null);
                    } else {
                        MutableState mutableState6 = this.micActive;
                        // Each Boolean check unboxes getValue(), so a null held in one of these
                        // states throws NullPointerException instead of being skipped.
                        if (((Boolean) mutableState6.getValue()).booleanValue()) {
                            mutableState6.setValue(Boolean.FALSE);
                        } else {
                            MutableState mutableState7 = this.paused;
                            if (((Boolean) mutableState7.getValue()).booleanValue()) {
                                // Clearing paused also writes true to playerState through
                                // writeBooleanValue; this is the only branch that changes a second
                                // state.
                                mutableState7.setValue(Boolean.FALSE);
                                AppSettingsInitKt.writeBooleanValue(this.playerState, true);
                            } else {
                                MutableState mutableState8 = this.captionsOn;
                                if (((Boolean) mutableState8.getValue()).booleanValue()) {
                                    mutableState8.setValue(Boolean.FALSE);
                                } else {
                                    MutableState mutableState9 = this.searchOpen;
                                    if (((Boolean) mutableState9.getValue()).booleanValue()) {
                                        mutableState9.setValue(Boolean.FALSE);
                                    } else {
                                        MutableState mutableState10 = this.settingsOpen;
                                        if (((Boolean) mutableState10.getValue()).booleanValue()) {
                                            mutableState10.setValue(Boolean.FALSE);
                                        } else {
                                            MutableState mutableState11 = this.helpOpen;
                                            if (((Boolean) mutableState11.getValue()).booleanValue()) {
                                                mutableState11.setValue(Boolean.FALSE);
                                            } else {
                                                MutableState mutableState12 = this.shareOpen;
                                                if (((Boolean) mutableState12.getValue()).booleanValue()) {
                                                    mutableState12.setValue(Boolean.FALSE);
                                                } else {
                                                    MutableState mutableState13 = this.downloadOpen;
                                                    if (((Boolean) mutableState13.getValue()).booleanValue()) {
                                                        mutableState13.setValue(Boolean.FALSE);
                                                    } else {
                                                        MutableState mutableState14 = this.reportOpen;
                                                        if (((Boolean) mutableState14.getValue()).booleanValue()) {
                                                            mutableState14.setValue(Boolean.FALSE);
                                                        } else {
                                                            MutableState mutableState15 = this.muteOpen;
                                                            if (((Boolean) mutableState15.getValue()).booleanValue()) {
                                                                mutableState15.setValue(Boolean.FALSE);
                                                            } else {
                                                                MutableState mutableState16 = this.subtitlesOpen;
                                                                if (((Boolean) mutableState16.getValue()).booleanValue()) {
                                                                    mutableState16.setValue(Boolean.FALSE);
                                                                } else {
                                                                    // The 17th and 18th states sit in the Object fields
                                                                    // scope and context, so they are cast back to
                                                                    // MutableState. These casts hold only for an
                                                                    // instance from the mode 1 constructor.
                                                                    MutableState mutableState17 = (MutableState) this.scope;
                                                                    if (((Boolean) mutableState17.getValue()).booleanValue()) {
                                                                        mutableState17.setValue(Boolean.FALSE);
                                                                    } else {
                                                                        MutableState mutableState18 = (MutableState) this.context;
                                                                        if (((Boolean) mutableState18.getValue()).booleanValue()) {
                                                                            mutableState18.setValue(Boolean.FALSE);
                                                                        } else {
                                                                            // With everything else clear, the last state
                                                                            // toggles. If it is false it becomes true, and a
                                                                            // further call with everything else still clear sets
                                                                            // it back to false.
                                                                            mutableState18.setValue(Boolean.TRUE);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 1 constructor. Arguments fill the fields in declaration order except that the last two
     * go to scope and context, which is why a() casts them back.
     */
    public StateResetAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16, MutableState mutableState17, MutableState mutableState18) {
        this.mode = (byte) 1;
        this.sheetOpen = mutableState;
        this.menuOpen = mutableState2;
        this.popupOpen = mutableState3;
        this.dialogOpen = mutableState4;
        this.micActive = mutableState5;
        this.paused = mutableState6;
        this.playerState = mutableState7;
        this.captionsOn = mutableState8;
        this.searchOpen = mutableState9;
        this.settingsOpen = mutableState10;
        this.helpOpen = mutableState11;
        this.shareOpen = mutableState12;
        this.downloadOpen = mutableState13;
        this.reportOpen = mutableState14;
        this.muteOpen = mutableState15;
        this.subtitlesOpen = mutableState16;
        this.scope = mutableState17;
        this.context = mutableState18;
    }
}
