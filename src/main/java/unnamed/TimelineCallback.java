/*
 * One-method callback that is handed a Timeline signal and a coroutine continuation.
 */
package unnamed;

public interface TimelineCallback {
    Object onTimeline(Timeline signal, CoroutineBase continuationImpl);
}
