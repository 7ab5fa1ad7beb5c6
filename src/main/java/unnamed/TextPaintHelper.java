/*
 * Sets a paint's alpha from a 0..1 fraction.
 */
package unnamed;

import android.text.TextPaint;

public abstract class TextPaintHelper {
    public static final void setClampedAlpha(TextPaint p, float alpha) {
        // NaN leaves the paint unchanged; other values are clamped to 0..1 and scaled to 0..255,
        // so 0.5 rounds 127.5 up to 128.
        if (!Float.isNaN(alpha)) {
            if (alpha < 0.0f) {
                alpha = 0.0f;
            }else if (alpha > 1.0f) {
                alpha = 1.0f;
            }

            p.setAlpha(Math.round(alpha * 255.0f));
        }
    }
}
