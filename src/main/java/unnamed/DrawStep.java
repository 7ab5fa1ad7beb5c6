package unnamed;

import androidx.compose.runtime.Composer;

public interface DrawStep {
    /**
     * The same cell and composer are handed to every step.
     */
    public void draw(Object obj, StateCell cell, Composer composer, int value);
}
