/*
 * Forwards every dispatched event to delegate.listener, so delegate must be assigned before
 * dispatch is called.
 */
package unnamed;

public final class DelegatingEventController extends Session implements EventListener {
    public EventDelegate delegate;

    @Override
    public final void dispatch(Event event) {
        delegate.listener.handle(event);
    }
}
