/*
 * Keeps a handler, an active flag and a config; the constructor creates pointerState linked back
 * to this controller with DispatchMode.Unknown.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TouchController implements Lifecycle {
    public final MergedRepositoryRoles pointerState;
    public LambdaAdapter handler;
    public boolean active;
    public TouchSettings config;

    public TouchController() {
        MergedRepositoryRoles chatRepository = new MergedRepositoryRoles();
        chatRepository.messages = this;
        chatRepository.dispatcher = DispatchMode.Unknown;
        this.pointerState = chatRepository;
    }

    public final Function1 getTouchHandler() {
        LambdaAdapter touchHandler = this.handler;
        if (touchHandler != null) {
            return touchHandler;
        }
        // handler must be set before this call; when it is null, ObjectUtils.fail gets
        // "onTouchEvent" and the method never returns null.
        ObjectUtils.fail("onTouchEvent");
        throw null;
    }
}
