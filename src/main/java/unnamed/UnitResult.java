/*
 * Holds the same singleton as UnitMarker.INSTANCE, so the two are equal by reference.
 */
package unnamed;

import kotlin.Unit;

// kotlin.Unit.INSTANCE.
public final class UnitResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitResult() {
    }
}
