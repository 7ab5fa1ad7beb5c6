/*
 * Zero-argument action that reads the current x, y and z from three states and calls the
 * TripleFunction held in target with one coordinate shifted by a fixed step. Type 0 moves y by
 * -0.125, 1 moves x by +0.07, 2 moves z by -0.25, 3 moves y by +0.125 and 4 moves z by +0.25. Type
 * 5, or any other type, moves x by -0.07. The states are not written here; any update comes from
 * the function.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class RotationStepper implements Function0 {
    public final byte type;

    /**
     * target must hold a TripleFunction, and x, y and z must hold Numbers, or the casts throw
     * ClassCastException.
     */
    public final MutableState target;
    public final MutableState x;
    public final MutableState y;
    public final MutableState z;


    public RotationStepper(MutableState target, MutableState x, MutableState y, MutableState z, byte type) {
        this.type = type;
        this.target = target;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return upHandle();
            case 1:
                return rightHandle();
            case 2:
                return frontHandle();
            case 3:
                return downHandle();
            case 4:
                return backHandle();
            default:
                return leftHandle();
        }
    }

    /**
     * Example: x 1.0 is passed as 0.93, while y and z pass through unchanged.
     */
    private Object leftHandle() {
        ((TripleFunction)target.getValue()).apply(((Number)x.getValue()).floatValue() - 0.07f, ((Number)y.getValue()).floatValue(), ((Number)z.getValue()).floatValue());
        return Unit.INSTANCE;
    }

    private Object rightHandle() {
        ((TripleFunction)target.getValue()).apply(((Number)x.getValue()).floatValue() + 0.07f, ((Number)y.getValue()).floatValue(), ((Number)z.getValue()).floatValue());
        return Unit.INSTANCE;
    }

    private Object upHandle() {
        ((TripleFunction)target.getValue()).apply(((Number)x.getValue()).floatValue(), ((Number)y.getValue()).floatValue() - 0.125f, ((Number)z.getValue()).floatValue());
        return Unit.INSTANCE;
    }

    private Object downHandle() {
        ((TripleFunction)target.getValue()).apply(((Number)x.getValue()).floatValue(), ((Number)y.getValue()).floatValue() + 0.125f, ((Number)z.getValue()).floatValue());
        return Unit.INSTANCE;
    }

    private Object frontHandle() {
        ((TripleFunction)target.getValue()).apply(((Number)x.getValue()).floatValue(), ((Number)y.getValue()).floatValue(), ((Number)z.getValue()).floatValue() - 0.25f);
        return Unit.INSTANCE;
    }

    private Object backHandle() {
        ((TripleFunction)target.getValue()).apply(((Number)x.getValue()).floatValue(), ((Number)y.getValue()).floatValue(), ((Number)z.getValue()).floatValue() + 0.25f);
        return Unit.INSTANCE;
    }
}
