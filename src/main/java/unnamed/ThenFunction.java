/*
 * Callback that maps a current result to the next ThenResult.
 */
package unnamed;

public interface ThenFunction {
    ThenResult then(Object currentResult);
}
