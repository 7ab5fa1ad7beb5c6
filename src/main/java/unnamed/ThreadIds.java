/*
 * Returns the id of the calling thread.
 */
package unnamed;

public abstract class ThreadIds {
    public static final long currentThreadId() {
        Thread current = Thread.currentThread();
        return current.getId();
    }
}
