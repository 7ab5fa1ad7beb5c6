/*
 * Keeps a StateCell in the composer's slot storage. It is created when the slot reads EMPTY and
 * reused, with its listener updated, after that.
 */
package unnamed;

import kotlin.Function;
import androidx.compose.runtime.Composer;

public abstract class StateHolderUtils {
    public static final Object GROUP_KEY = new Object();

    public static final int computeShift(int i, int i2) {
        // Parsed as i << ((i2 % 10) * 3 + 1); for i=1 and i2=12: 2*3+1=7, giving 128.
        return i << i2 % 10 * 3 + 1;
    }

    public static final StateCell groupedCell(Composer composer, int i, Listener listener) {
        // The group key is i rotated left by one bit, paired with GROUP_KEY.
        composer.startGroup(Integer.rotateLeft(i, 1), 0, GROUP_KEY, null);
        Object slot = composer.readSlot();
        StateCell cell;
        if (slot == Markers.EMPTY) {
            cell = new StateCell(i, true, listener);
            composer.writeSlot(cell);
        } else {
            cell = (StateCell) slot;
            cell.update(listener);
        }
        composer.endGroup(false);
        return cell;
    }

    public static final StateCell cachedCell(int i, Function observer, Composer composer) {
        Object slot = composer.readSlot();
        if (slot == Markers.EMPTY) {
            slot = new StateCell(i, true, observer);
            composer.writeSlot(slot);
        }
        StateCell stateCell = (StateCell) slot;
        // Unlike groupedCell, this also calls update on a cell that was just created.
        stateCell.update(observer);
        return stateCell;
    }
}
