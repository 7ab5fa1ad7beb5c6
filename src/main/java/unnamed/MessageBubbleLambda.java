/*
 * Replays one of three composable calls when Compose invokes it with a composer and a changed
 * value: the messenger root content, the app theme around its content, or one message bubble. Each
 * constructor fixes the branch and packs its call's arguments into the shared target, flag and
 * changed fields.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import com.example.tv.messenger.ui.MessengerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambdas merged into one class: the messenger's root content (TV or phone layout),
 * and the restart blocks of ThemeKt.AppTheme and ChatScreens.messageBubble.
 */
public final class MessageBubbleLambda implements Function2 {
    /**
     * Chooses the branch in invoke: 0 root, 1 theme, anything else (constructor sets 3) bubble.
     */
    private final int kind;
    private final Object target;
    private final boolean flag;
    private final int changed;

    public MessageBubbleLambda(MessengerActivity activity, boolean isPhone) {
        this.kind = 0;
        this.target = activity;
        this.flag = isPhone;
        this.changed = 0;
    }

    public MessageBubbleLambda(boolean dark, ComposableLambdaImpl content, int changed) {
        this.kind = 1;
        this.target = content;
        this.flag = dark;
        this.changed = changed;
    }

    /**
     * The trailing byte only distinguishes this constructor's signature; it is never stored.
     */
    public MessageBubbleLambda(MatrixMessage message, boolean compact, int changed, byte kind) {
        this.kind = 3;
        this.target = message;
        this.flag = compact;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        switch (kind) {
            case 0:
                // Incoming low bits equal to 2 (e.g. changed 2) let Compose skip; 3 or 0 run the
                // root.
                if (c.shouldExecute(((Integer) changed & 3) != 2, (Integer) changed & 1)) {
                    MessengerRootKt.MessengerRoot((MessengerActivity) target, flag, c, 0);
                } else {
                    c.skipToGroupEnd();
                }
                break;
            case 1:
                // Restart calls ignore the incoming value and pass the stored changed with bit 1
                // set.
                ThemeKt.AppTheme(flag, (ComposableLambdaImpl) target, c, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                ChatScreens.messageBubble((MatrixMessage) target, flag, c, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
