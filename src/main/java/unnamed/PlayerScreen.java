/*
 * Builds a Compose UI from shared MutableState objects: two text lines, spacers and an ao0 element
 * driven by a StreamHandler, plus handlers attached to the modifier chain. h receives the composer
 * and change flags and calls V() when S returns false. Otherwise it opens two layout nodes by
 * hand, each with its own measure policy, local map, hash and modifier. Handlers are kept in
 * composer slots through the P()/k0 pattern. Only the StreamHandler also depends on whether the
 * URL and Context checks report a change.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import android.content.Context;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.CompositionLocalMap;

public final class PlayerScreen implements td0 {
    public final Context aContext;
    public final String aStreamUrl;
    public final FocusRequester altLayoutSpec;
    public final MutableState channelState;
    public final MutableState flagState;
    public final FocusRequester layoutSpec;
    public final String name;
    public final ColorPalette palette;
    public final MutableState pausedState;
    public final MutableState pendingState;
    public final MutableState listeningState;
    public final MutableState subtitleState;
    public final MutableState subtitleText;

    /**
     * Arguments do not follow field order. The first FocusRequester becomes layoutSpec and the
     * second becomes altLayoutSpec. str becomes name, str2 becomes aStreamUrl, and mutableState6
     * and 7 become subtitleText and pendingState.
     */
    public PlayerScreen(ColorPalette colorPalette, FocusRequester layoutSpec, MutableState mutableState, FocusRequester layoutSpecA, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, String str, String str2, Context context, MutableState mutableState6, MutableState mutableState7) {
        this.palette = colorPalette;
        this.layoutSpec = layoutSpec;
        this.channelState = mutableState;
        this.altLayoutSpec = layoutSpecA;
        this.pausedState = mutableState2;
        this.listeningState = mutableState3;
        this.subtitleState = mutableState4;
        this.flagState = mutableState5;
        this.name = str;
        this.aStreamUrl = str2;
        this.aContext = context;
        this.subtitleText = mutableState6;
        this.pendingState = mutableState7;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        le0 composer = le0.of(obj);
        int iIntValue = (Integer) obj2;
        // The first argument is bit 0 of the flags, and the second is true unless the low two bits
        // equal 2. Flags 2 give S(0, false), and flags 3 give S(1, true).
        if (!composer.S(iIntValue & 1, (iIntValue & 3) != 2)) {
            composer.V();
        } else {
            Modifier b21Var = b21.a;
            Modifier e21VarA = k53.a(bl2.b(b21Var, 18.0f), ql1.a(26.0f));
            Modifier e21VarU = t13.a(og2.b(e21VarA, this.palette.a, vl2.a), 1.0f, this.palette.e, ql1.a(26.0f));
            Modifier e21VarA2 = gj2.b(fj2.a(e21VarU, this.layoutSpec), null, 3);
            Object objP = composer.P();
            Object empty = xt.a;
            // When P() yields the sentinel xt.a, a ToggleHandler on channelState is built and
            // passed to k0. Any other result is used as the handler as it is, so the handler holds
            // whichever channelState was current when it was built.
            if (objP == empty) {
                objP = new ToggleHandler(this.channelState, (byte) 8);
                composer.k0(objP);
            }
            Modifier e21VarA3 = cj2.a(e21VarA2, (fd0) objP);
            Object objP2 = composer.P();
            if (objP2 == empty) {
                // Same slot pattern: MediaKeyHandler captures altLayoutSpec and five states and is
                // built only when P() yields xt.a.
                MediaKeyHandler mediaKeyHandler = new MediaKeyHandler(this.altLayoutSpec, this.pausedState, this.listeningState, this.subtitleState, this.flagState, this.channelState);
                composer.k0(mediaKeyHandler);
                objP2 = mediaKeyHandler;
            }
            Modifier e21VarB = tj2.b(e21VarA3, (fd0) objP2);
            MeasurePolicy a11VarC = vh.c(uk3.f, false);
            int iX = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap l = composer.l();
            Modifier modifierChain = z83.c(composer, e21VarB);
            Function0 composerParams = tt.b;
            composer.e0();
            // On insertion the Function0 tt.b goes to k, and otherwise n0 is called; the bt3 calls
            // after this run in both cases.
            if (composer.getInserting()) {
                composer.k(composerParams);
            } else {
                composer.n0();
            }
            Function2 setMeasurePolicy = tt.e;
            bt3.c(setMeasurePolicy, composer, a11VarC);
            Function2 setLocalMap = tt.d;
            bt3.c(setLocalMap, composer, l);
            Integer hash = iX;
            Function2 iaVar = tt.f;
            bt3.a(composer, hash, iaVar);
            Function1 k4Var = tt.g;
            bt3.b(composer, k4Var);
            Function2 setModifier = tt.c;
            bt3.c(setModifier, composer, modifierChain);
            Modifier e21VarA4 = bl2.c(b21Var, 22.0f, 16.0f);
            Alignment.Horizontal vgVar = uk3.r;
            MeasurePolicy lrVarA = jr.a(vd2.c, vgVar, composer, 48);
            int iX2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap l2 = composer.l();
            // The second node follows the same sequence with its own hash, local map and modifier
            // chain, and vw1.v receives the hash together with tt.f and tt.g.
            Modifier modifierChain2 = z83.c(composer, e21VarA4);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(composerParams);
            } else {
                composer.n0();
            }
            bt3.c(setMeasurePolicy, composer, lrVarA);
            bt3.c(setLocalMap, composer, l2);
            vw1.v(iX2, composer, iaVar, composer, k4Var);
            bt3.c(setModifier, composer, modifierChain2);
            // With name "A" and flagState true, the title is "A — прямой эфир (пауза)"; with
            // flagState false the suffix is empty.
            String strF = ((Boolean) this.flagState.getValue()).booleanValue() ? " (пауза)" : "";
            v32.b(this.name + " — прямой эфир" + strF, null, this.palette.h, q72.d, gb0.i, 0L, null, 0L, 0, false, 1, null, null, composer, 196608, 3072, 57298);
            vq3.a(composer, om2.f(b21Var, 6.0f));
            String str = (String) this.subtitleText.getValue();
            // Only null falls back to the fixed hint, so an empty string is shown as empty.
            if (str == null) {
                str = "↑ ↓ — канал, ОК — пауза, ← → — перемотка";
            }
            v32.b(str, null, this.palette.i, q72.a, null, 0L, null, 0L, 0, false, 1, null, null, composer, 0, 3072, 57330);
            vq3.a(composer, om2.f(b21Var, 8.0f));
            vq3.a(composer, om2.f(b21Var, 10.0f));
            // The group key is getProgressPercent(listeningState), so a change in that value gives
            // the group a different key.
            composer.startMovableGroup(-1995046458, AppSettingsInitKt.getProgressPercent(this.listeningState));
            // The non-short-circuit | runs both f and h on every composition, even when the first
            // already returned true. A new StreamHandler is then built and stored with k0 when
            // either check is true or the slot holds the sentinel.
            boolean zF3 = composer.f(this.aStreamUrl) | composer.h(this.aContext);
            Object objP3 = composer.P();
            MutableState listening = this.listeningState;
            if (zF3 || objP3 == empty) {
                StreamHandler streamHandler = new StreamHandler(this.pausedState, this.aStreamUrl, this.pendingState, this.aContext, listening, this.subtitleState, (byte) 1);
                composer.k0(streamHandler);
                objP3 = streamHandler;
            }
            ao0.b((fd0) objP3, k53.a(om2.f(om2.d(b21Var, 0.9f), 430.0f), ql1.a(16.0f)), null, composer, 0, 4);
            composer.p(false);
            composer.p(true);
            composer.p(true);
            // Unboxing through Number makes a null listening value throw NullPointerException. The
            // int goes to ri2.c with a SearchHandler that, like the others, is built only while
            // P() yields xt.a.
            Integer num = ((Number) listening.getValue()).intValue();
            Object objP4 = composer.P();
            if (objP4 == empty) {
                objP4 = new SearchHandler(this.layoutSpec, null, (byte) 0);
                composer.k0(objP4);
            }
            ri2.c((Function2) objP4, composer, num);
        }
        return Unit.INSTANCE;
    }
}
