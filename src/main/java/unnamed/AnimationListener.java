/*
 * Listener contract: onUpdate and onEvent default to no-ops, getPriority returns 0, and only
 * onComplete must be implemented.
 */
package unnamed;

public interface AnimationListener {
    default void onUpdate(int id, long timeNanos) {}


    default void onEvent(Event event) {}

    void onComplete();

    default int getPriority() {
        return 0;
    }
}
