/*
 * Converts a packed color from one color space to another through an intermediate three-component
 * form. The source turns red, green and blue into x, y and z, an optional per-component white
 * point ratio scales them, and the destination builds the result with the original alpha. The
 * three-argument constructor picks the adapted spaces and the ratio once, so transform does no
 * setup per call.
 */
package unnamed;

public class ColorTransform {
    public final dr destination;
    public final dr transformSource;
    public final dr transformDestination;
    public final float[] whitePointScale;

    public ColorTransform(dr destination, dr transformSource, dr transformDestination, float[] whitePointScale) {
        this.destination = destination;
        this.transformSource = transformSource;
        this.transformDestination = transformDestination;
        this.whitePointScale = whitePointScale;
    }

    public ColorTransform(dr sourceColorSpace, dr destinationColorSpace, int intent) {
        this(destinationColorSpace, adaptIfNeeded(sourceColorSpace), adaptIfNeeded(destinationColorSpace),
                computeWhitePointScale(sourceColorSpace, destinationColorSpace, intent));
    }

    private static dr adaptIfNeeded(dr colorSpace) {
        // Spaces whose model b matches 12884901888L are replaced by v73.a(colorSpace), and any
        // other space is used unchanged.
        return r73.a(colorSpace.b, 12884901888L) ? v73.a(colorSpace) : colorSpace;
    }

    // Only intent 3 with exactly one side of the 12884901888L model gets a white point ratio.
    private static float[] computeWhitePointScale(dr sourceColorSpace, dr destinationColorSpace, int intent) {
        if (intent != 3) {
            return null;
        }
        boolean sourceMatches = r73.a(sourceColorSpace.b, 12884901888L);
        boolean destinationMatches = r73.a(destinationColorSpace.b, 12884901888L);
        if (sourceMatches == destinationMatches) {
            return null;
        }
        // The white point is read from the matching side cast to wk1, so that side must be a wk1
        // or the cast fails.
        hb2 whitePoint = ((wk1) (sourceMatches ? sourceColorSpace : destinationColorSpace)).d;
        float[] reference = nj2.e;
        float[] sourceWhite = sourceMatches ? whitePoint.a() : reference;
        float[] destinationWhite = destinationMatches ? whitePoint.a() : reference;
        // Each component is source white over destination white, with nj2.e used for the side that
        // does not match; a zero divisor gives an infinite or NaN float rather than an exception.
        return new float[]{sourceWhite[0] / destinationWhite[0], sourceWhite[1] / destinationWhite[1], sourceWhite[2] / destinationWhite[2]};
    }

    public long transform(long color) {
        float red = xq.h(color);
        float green = xq.g(color);
        float blue = xq.e(color);
        float alpha = xq.d(color);
        dr source = this.transformSource;
        long packedXy = source.d(red, green, blue);
        // d packs two floats into one long, with the high 32 bits holding x and the low 32 bits
        // holding y.
        float x = Float.intBitsToFloat((int) (packedXy >> 32));
        float y = Float.intBitsToFloat((int) (packedXy & 0xffffffffL));
        float z = source.e(red, green, blue);
        float[] scale = this.whitePointScale;
        if (scale != null) {
            x *= scale[0];
            y *= scale[1];
            z *= scale[2];
        }
        return transformDestination.f(x, y, z, alpha, destination);
    }
}
