/*
 * Also holds Unit.INSTANCE, the same object as the fields in UnitMarker and UnitResult.
 */
package unnamed;

import kotlin.Unit;

// kotlin.Unit.INSTANCE.
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
