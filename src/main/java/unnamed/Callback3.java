/*
 * Callback interface whose single method receives one tq3 event per call.
 */
package unnamed;

public interface Callback3 {
    void onEvent(tq3 event);
}
