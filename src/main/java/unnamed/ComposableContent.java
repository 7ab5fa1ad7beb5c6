/*
 * Builds a composable content lambda that provides the stored typography through LocalTheme. It
 * hands h93.a a state object wrapping a ContentBody built from the remaining fields.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.Modifier;

public final class ComposableContent implements td0 {
    public final TextStyle2 typography;
    public final long durationMillis;
    public final boolean visible;
    public final Modifier state;
    public final ContentState content;

    public ComposableContent(TextStyle2 textStyle, long durationMillis, boolean visible, Modifier state, ContentState content) {
        this.typography = textStyle;
        this.durationMillis = durationMillis;
        this.visible = visible;
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        le0 composer = (le0) obj;
        int changed = ((Integer) obj2).intValue();
        // S gets the low bit of changed and whether its low two bits differ from 2. When S returns
        // false, V runs instead and no content is provided or built.
        if (composer.S(changed & 1, (changed & 3) != 2)) {
            h93.a(LocalTheme.current.provides(this.typography), StateHolderUtils.getOrCreateState(1260045569, new ContentBody(this.durationMillis, this.visible, this.state, this.content), composer), composer, 56);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
