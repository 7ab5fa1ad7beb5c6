/*
 * Chooses WHITE or BLACK for drawing over the lower part of an image. contrastFromImage decodes a
 * small bitmap from a file path or a drawable resource and samples luminance on a grid. It then
 * hands the samples to computeContrast, which finds each candidate colour's worst contrast ratio,
 * keeps the better candidate and flags a ratio below 4.5.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class ContrastUtils {
    public static final long WHITE = ColorUtils.pack(4294967295L);
    public static final long BLACK = ColorUtils.pack(4278848012L);
    // Relative luminance of the dark colour
    public static final float threshold = relativeLuminance(657932);

    /**
     * Applies the standard sRGB transfer curve. The channel is scaled to 0–1; values up to 0.04045
     * are divided by 12.92, and larger ones go through the 2.4 power curve. For example, 255 gives
     * 1.0 and 0 gives 0.
     */
    public static final float linearize(int c) {
        float v = (float)c / 255.0F;
        if (v <= 0.04045F) {
            return v / 12.92F;
        }
        return (float)Math.pow((v + 0.055D) / 1.055D, 2.4D);
    }

    /**
     * Only the low 24 bits are read as red, green and blue, so any alpha bits are ignored. The
     * weighted sum gives 1.0 for pure white and 0 for black.
     */
    public static float relativeLuminance(int rgb) {
        int r = rgb >> 16 & 255;
        int g = rgb >> 8 & 255;
        int b = rgb & 255;
        return 0.2126F * linearize(r) + 0.7152F * linearize(g) + 0.0722F * linearize(b);
    }

    /**
     * Returns null when neither source is usable, when decoding throws, or when no samples are
     * taken. A non-empty path wins over the resource id, and a resource id of 0 counts as absent.
     */
    public static ContrastResult contrastFromImage(Context ctx, String localPath, Integer drawableResId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // A sample size of 16 with RGB_565 decodes a much smaller bitmap than the full image,
        // which is enough for coarse luminance sampling.
        opt.inSampleSize = 16;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bmp;

        try {
            if (localPath != null && localPath.length() != 0) {
                bmp = BitmapFactory.decodeFile(localPath, opt);
            } else if (drawableResId != null && drawableResId.intValue() != 0) {
                bmp = BitmapFactory.decodeResource(ctx.getResources(), drawableResId.intValue(), opt);
            } else {
                bmp = null;
            }
        } catch (Throwable e) {
            // Any Throwable from decoding, OutOfMemoryError included, is treated like a missing
            // image.
            bmp = null;
        }

        if (bmp == null) {
            return null;
        } else {
            int w = bmp.getWidth();
            int h = bmp.getHeight();
            // The sampled region covers 8% to 92% of the width and 55% to 92% of the height. For
            // example, a 100x60 bitmap gives x from 8 to 92 and y from 33 to 55.
            int left = (int)((float)w * 0.08F);
            if (left < 0) {
                left = 0;
            }

            int right = (int)((float)w * 0.92F);
            if (right > w - 1) {
                right = w - 1;
            }

            int top = (int)((float)h * 0.55F);
            if (top < 0) {
                top = 0;
            }

            int bottom = (int)((float)h * 0.92F);
            if (bottom > h - 1) {
                bottom = h - 1;
            }

            int spanX = right - left;
            int spanY = bottom - top;
            int targetSamples = 24;
            // The step aims for about 24 samples along the shorter span and is never below 1. For
            // example, spans of 84 and 22 give 22/24 = 0, which is raised to 1.
            int step = Math.max(1, Math.min(spanX, spanY) / targetSamples);
            // Both loops stop at 2048 samples, so a large region with a small step is cut off row
            // by row. In the 100x60 case, 85 columns by 23 rows give 1955 samples, under the cap.
            float[] lums = new float[2048];
            int n = 0;
            // Sample the lower part of the image on a regular grid
            for (int y = top; y <= bottom && n < 2048; y += step) {
                for (int x = left; x <= right && n < 2048; x += step, n++) {
                    int c = bmp.getPixel(x, y) & 16777215;
                    // Each luminance is scaled by 0.62 before contrast is measured, so even a pure
                    // white pixel counts as 0.62.
                    lums[n] = relativeLuminance(c) * 0.62F;
                }
            }

            // The bitmap is recycled before the result is computed and must not be used
            // afterwards.
            bmp.recycle();
            return n == 0 ? null : computeContrast(lums, n);
        }
    }

    /**
     * For each sample, computes the ratio (lighter + 0.05) / (darker + 0.05) against 1.0 and
     * against threshold, keeping the minimum of each. For example, a sample of 0.62 gives 1.05 /
     * 0.67 ≈ 1.57 against 1.0.
     */
    public static ContrastResult computeContrast(float[] lum, int size) {
        float minW = Float.MAX_VALUE;
        float minB = Float.MAX_VALUE;

        for (int i = 0; i < size; ++i) {
            float value = lum[i];
            float crW = (Math.max(1.0F, value) + 0.05F) / (Math.min(1.0F, value) + 0.05F);
            minW = Math.min(minW, crW);
            float dark = ContrastUtils.threshold;
            float crB = (Math.max(dark, value) + 0.05F) / (Math.min(dark, value) + 0.05F);
            minB = Math.min(minB, crB);
        }

        // Ties go to WHITE, and the winning colour's worst ratio is returned. The boolean argument
        // is false for WHITE and true for BLACK, and the last flag is set when the ratio is under
        // 4.5.
        if (minW >= minB) {
            boolean lowContrast = minW < 4.5F;
            return new ContrastResult(WHITE, false, minW, lowContrast);
        }
        boolean lowContrast = minB < 4.5F;
        return new ContrastResult(BLACK, true, minB, lowContrast);
    }
}
