/*
 * Exposes the Unit singleton as a constant for Java code that returns Unit.
 */
package unnamed;

import kotlin.Unit;

// kotlin.Unit.INSTANCE.
public final class VoidResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private VoidResult() {
    }
}
