/*
 * Stateless pointer-input handler that runs a TapLogger block through runPointerScope, after
 * casting the given scope to PointerNodeImpl.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputHandler implements PointerInputEventHandler {

    public static final PointerInputHandler INSTANCE = new PointerInputHandler();

    @Override
    public final Object invoke(PointerScope scope, Continuation continuation) {
        TapLogger block = new TapLogger(null);
        PointerNodeImpl pointerNode = (PointerNodeImpl) scope;
        Object result = pointerNode.runPointerScope(
                block,
                continuation
        );
        // A suspended run returns COROUTINE_SUSPENDED to the caller so the coroutine can resume
        // later; any finished result is replaced with Unit.
        return result == SuspendState.COROUTINE_SUSPENDED
                ? result
                : UnitValue.INSTANCE;
    }
}
