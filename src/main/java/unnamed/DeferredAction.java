/*
 * Zero-argument callback that applies a stored index to a stored target in one of three ways,
 * chosen by kind; the two-argument constructor fixes kind to 0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import java.util.List;

public final class DeferredAction implements Function0 {
    public final byte kind;
    public final Object target;
    public final int index;

    public DeferredAction(int index, MutableState target) {
        this.kind = (byte) 0;
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        Object target = this.target;
        switch (kind) {
            // Kind 0 boxes the index and makes it the MutableState value.
            case 0:
                ((MutableState) target).setValue(index);
                return unit;
            // Kind 1 returns the text source mapper's value for the index.
            case 1:
                return ((TextSource) ((SelectionInfo) target).source).mapper.map(index);
            // Any other kind runs the callback at index in the list; an index outside the list
            // throws.
            default:
                ((Function0) ((List) target).get(index)).invoke();
                return unit;
        }
    }

    public DeferredAction(byte kind, int index, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }
}
