/*
 * Holds a lock, two untyped slots and an enabled flag that starts true; the no-argument
 * constructor fills them with a new Object and two empty ArrayLists, and the other constructor
 * stores the three given objects.
 */
package unnamed;

import java.util.ArrayList;

public final class ListenerRegistry {

    public Object listeners;

    public final Object lock;

    public Object callbacks;

    public boolean enabled;

    public ListenerRegistry() {
        lock = new Object();
        listeners = new ArrayList();
        callbacks = new ArrayList();
        enabled = true;
    }

    public ListenerRegistry(CallbackRegistry callbackRegistry, SocketNode socketNode, ParameterList parameterList) {
        lock = callbackRegistry;
        listeners = socketNode;
        callbacks = parameterList;
        enabled = true;
    }
}
