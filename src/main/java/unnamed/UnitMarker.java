/*
 * One static reference to kotlin.Unit's singleton; no instances can be made.
 */
package unnamed;

import kotlin.Unit;

// kotlin.Unit.INSTANCE.
public final class UnitMarker {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitMarker() {
    }
}
