/*
 * Base for timed animations that carry a type, an optional interpolator and a duration. Progress
 * is set from outside and read back through the interpolator.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public abstract class InterpolatedTiming {
    public final short durationMillis;
    private final long fullDurationMillis;
    public float progress;
    public final Interpolator interpolator;
    public final int type;

    public long getDuration() {
        return this.fullDurationMillis;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * Progress is treated as ending at 1.0 unless a subclass overrides this method.
     */
    public float getMaxValue() {
        return 1.0F;
    }

    /**
     * With no interpolator, progress comes back unchanged, giving linear timing; for example, 0.5
     * returns 0.5. Otherwise the interpolator maps it, so 0.5 may come back as some other value.
     */
    public float getInterpolatedProgress() {
        float value = this.progress;
        TimeInterpolator timeInterpolator = this.interpolator;
        if (timeInterpolator != null) {
            return timeInterpolator.getInterpolation(value);
        }

        return value;
    }

    public int getType() {
        return this.type;
    }

    public InterpolatedTiming(int type, Interpolator interpolator, long durationMillis) {
        // getType returns this type unchanged.
        this.type = type;
        this.interpolator = interpolator;
        // The public short field wraps values above 32767 ms; getDuration uses the full value. For example, 40000
        // becomes -25536.
        this.durationMillis = (short) (int) durationMillis;
        this.fullDurationMillis = durationMillis;
    }
}
