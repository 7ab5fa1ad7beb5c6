/*
 * Reruns ChatScreens.infoLine with the text and changed flags captured when the block was created,
 * so the line can be recomposed on its own.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart block of ChatScreens.infoLine (what the Compose compiler hands to ScopeUpdateScope.updateScope).
public final class InfoLineUpdate implements Function2<Composer, Integer, Unit> {
    public final byte kind;
    public final int changed;
    public final String text;

    public InfoLineUpdate(byte kind, int changed, String text) {
        this.kind = kind;
        this.changed = changed;
        this.text = text;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // ORs in the lowest bit of the captured flags before updateChangedFlags adjusts them for
        // the rerun.
        ChatScreens.infoLine(text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
