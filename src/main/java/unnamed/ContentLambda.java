/*
 * Holds the arguments for an app icon progress panel. When invoked with a composer and flags, it
 * draws that panel through AppIconComponents.drawAppIconProgressPanel and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.List;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ContentLambda implements td0 {
    public final String title;
    public final ImageVector config;
    public final List items;
    public final long duration;
    public final Function0 onClose;
    public final Modifier style;
    public final int maxLines;

    public ContentLambda(String title, ImageVector config, List items, long duration, Function0 onClose, Modifier style, int maxLines) {
        this.title = title;
        this.config = config;
        this.items = items;
        this.duration = duration;
        this.onClose = onClose;
        this.style = style;
        this.maxLines = maxLines;
    }

    @Override
    public final Object h(Object composerObj, Object flagsObj) {
        // A composerObj that is not an le0 fails here with ClassCastException before anything is
        // drawn.
        le0 composer = (le0) composerObj;
        ((Integer) flagsObj).getClass();
        // The incoming flags only go through a cast check. The flags passed on are sn3.a applied
        // to maxLines with its low bit forced on, so maxLines 4 becomes sn3.a(5).
        int changedFlags = sn3.a(this.maxLines | 1);
        AppIconComponents.drawAppIconProgressPanel(this.title, this.config, this.items, this.duration, this.onClose, this.style, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
