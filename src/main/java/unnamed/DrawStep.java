/*
 * Callback contract: draw receives an object, a composable lambda, the Composer and an int.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.Composer;

public interface DrawStep {
    public void draw(Object obj, ComposableLambdaImpl cell, Composer composer, int value);
}
