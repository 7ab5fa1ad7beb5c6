/*
 * A three-float callback. It clamps each argument to its own range and stores it in its state
 * holder, then reads the stored values back and passes them with the context to
 * AppIconComponents.applyTransform.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import android.content.Context;

public final class ClampedTransformFunction implements TripleFunction {
    public final byte variant;
    public final Context context;
    public final MutableState xState;
    public final MutableState yState;
    public final MutableState zState;

    public ClampedTransformFunction(Context context, MutableState x, MutableState y, MutableState z, byte variant) {
        this.variant = variant;
        this.context = context;
        this.xState = x;
        this.yState = y;
        this.zState = z;
    }

    @Override
    public Object apply(Object arg1, Object arg2, Object arg3) {
        // The casts unbox the arguments, so a null or non-Float argument throws before any state
        // is touched.
        float x = (Float) arg1;
        float y = (Float) arg2;
        float z = (Float) arg3;

        switch (variant) {
            case 0:
                // Example: x 2.0 is stored as 1.6, y -0.4 stays -0.4, and z -12 is stored as -9.5;
                // the range for z is not symmetric.
                xState.setValue(RangesUtils.clamp(x, -1.6f, 1.6f));
                yState.setValue(RangesUtils.clamp(y, -1.5f, 1.5f));
                zState.setValue(RangesUtils.clamp(z, -9.5f, 6f));

                // The values are read back from the states, so the clamped values are the ones
                // applied.
                AppIconComponents.applyTransform(
                        context,
                        ((Number) xState.getValue()).floatValue(),
                        ((Number) yState.getValue()).floatValue(),
                        ((Number) zState.getValue()).floatValue()
                );

                return UnitValue.INSTANCE;
            // Every variant other than 0 lands here and repeats the same steps as case 0.
            default:
                xState.setValue(RangesUtils.clamp(x, -1.6f, 1.6f));
                yState.setValue(RangesUtils.clamp(y, -1.5f, 1.5f));
                zState.setValue(RangesUtils.clamp(z, -9.5f, 6f));

                AppIconComponents.applyTransform(
                        context,
                        ((Number) xState.getValue()).floatValue(),
                        ((Number) yState.getValue()).floatValue(),
                        ((Number) zState.getValue()).floatValue()
                );

                return UnitValue.INSTANCE;
        }
    }
}
