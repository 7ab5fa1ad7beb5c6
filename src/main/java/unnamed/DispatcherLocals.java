package unnamed;

import androidx.compose.runtime.CompositionLocal;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

// The composition local whose value keys the scene's dispose effect: androidx.lifecycle's LocalLifecycleOwner.
public final class DispatcherLocals {
    public static final CompositionLocal LOCAL_DISPATCHER = LocalLifecycleOwnerKt.getLocalLifecycleOwner();
}
