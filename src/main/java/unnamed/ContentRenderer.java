/*
 * Composable wrapper that stores a modifier, padding, action callback and defaults mask, then
 * forwards them to cw.b whenever h runs.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.Modifier;

public final class ContentRenderer implements td0 {
    public final byte $$default;
    public final wv $contentPadding;
    public final fd0 $onAction;
    public final Modifier $topPadding;

    public ContentRenderer(Modifier topPadding, wv contentPadding, fd0 onAction, int changed, int defaults) {
        this.$topPadding = topPadding;
        this.$contentPadding = contentPadding;
        this.$onAction = onAction;
        // Only the low eight bits of defaults survive the byte cast, so 256 becomes 0.
        this.$$default = (byte) defaults;
    }

    @Override
    public final Object h(Object composerObject, Object changedObject) {
        le0 composer = (le0) composerObject;
        ((Integer) changedObject).getClass();
        // cw.b gets sn3.a(1) as its changed argument, together with the stored defaults.
        int updatedChanged = sn3.a(1);
        cw.b(this.$topPadding, this.$contentPadding, this.$onAction, composer, updatedChanged, this.$$default);
        return Unit.INSTANCE;
    }
}
