/*
 * Replays a chat composable as a Function2 of (Composer, Integer), using the captured settings,
 * content, label and enabled values. Kinds 0 and 1 both call ChatScreens.chatMessageList, and any
 * other kind calls AccountScreens.NewChatScreen. Every branch passes RecomposeFlags.update(9) as
 * the changed mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LambdaCase implements Function2 {
    public final MessengerState settings;
    public final Function0 content;
    public final Function1 label;
    public final boolean enabled;
    public final byte kind;

    /**
     * kind is not checked here; any value other than 0 or 1 selects NewChatScreen in invoke.
     */
    public LambdaCase(MessengerState settings, Function0 content, Function1 label, boolean enabled, int changedFlags, byte kind) {
        this.kind = kind;
        this.settings = settings;
        this.content = content;
        this.label = label;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object a0, Object a1) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException if the first argument is not a Composer.
                Composer composer = (Composer) a0;
                ((Integer) a1).intValue();
                int i = RecomposeFlags.update(9);
                ChatScreens.chatMessageList(this.settings, this.content, this.label, this.enabled, composer, i);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) a0;
                ((Integer) a1).intValue();
                int i = RecomposeFlags.update(9);
                ChatScreens.chatMessageList(this.settings, this.content, this.label, this.enabled, composer, i);
                return unit;
            }
            default: {
                Composer composer = (Composer) a0;
                ((Integer) a1).intValue();
                int i = RecomposeFlags.update(9);
                AccountScreens.NewChatScreen(this.settings, this.content, this.label, this.enabled, composer, i);
                return unit;
            }
        }
    }
}
