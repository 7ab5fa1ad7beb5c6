/*
 * Holds an enabled flag, a data object and a priority byte, plus a ListenerEntry list and an
 * observer list. updateEnabled stores the flag and pushes it to each listener entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {
    public boolean enabled;
    public byte priority;
    public Object data;
    public final ArrayList listeners;
    public final CopyOnWriteArrayList observers;

    private final void clear() {
    }

    private final void addObserver(Handler observer) {
    }

    private final void removeObserver(Handler observer) {
    }

    public final void dispose() {
    }

    public final void addListener(Handler observer) {
    }

    public final void removeListener(Handler observer) {
    }

    /**
     * Each entry ends up enabled only when it is active and target is true. For example, target
     * false disables every entry, and target true re-enables only the active ones. The size is
     * read once, so the list must not change during the loop, and every item must be a
     * ListenerEntry.
     */
    public final void updateEnabled(boolean target) {
        this.enabled = target;
        ArrayList entries = this.listeners;
        int size = entries.size();
        int index = 0;

        while (index < size) {
            Object item = entries.get(index);
            index++;
            ListenerEntry element = (ListenerEntry) item;
            element.setEnabled(element.active && target);
        }

    }

    /**
     * Both lists are created only here, so every other constructor chains to this one.
     */
    public EventDispatcher(boolean initiallySubscribed) {
        this.listeners = new ArrayList<>();
        this.enabled = initiallySubscribed;
        this.observers = new CopyOnWriteArrayList<>();
    }

    /**
     * The EventData form starts enabled with priority 2; the (Object, byte) form below starts
     * disabled with the caller's priority.
     */
    public EventDispatcher(EventData data) {
        this(true);
        this.priority = 2;
        this.data = data;
    }

    public EventDispatcher(Object data, byte priority) {
        this(false);
        this.priority = priority;
        this.data = data;
    }
}
