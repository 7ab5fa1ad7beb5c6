/*
 * Clamps two dimension ranges before handing them to TextureSizer.pack, so that a larger value on
 * one axis lowers the cap on the other. packDimensions weighs the second pair and caps the first,
 * and packDimensionsSwapped does the reverse. Integer.MAX_VALUE is passed through unclamped as a
 * max.
 */
package unnamed;

public abstract class DimensionPacker {

    public static long packDimensions(int first, int firstMax, int second, int secondMax) {
        second = Math.min(second, 262_142);
        if (secondMax == Integer.MAX_VALUE) {
            secondMax = Integer.MAX_VALUE;
        } else {
            secondMax = Math.min(secondMax, 262_142);
        }
        // weight is the clamped max, or the clamped value when the max is Integer.MAX_VALUE. For
        // example, second 10000 with an unbounded max gives weight 10000, which is in the 8191 to
        // 32766 band, so limit is 65534 and a first of 100000 is cut to 65534.
        int weight;
        int limit;
        if (secondMax == Integer.MAX_VALUE) {
            weight = second;
        } else {
            weight = secondMax;
        }
        if (weight >= 8191) {
            if (weight < 32767) {
                limit = 65_534;
            } else if (weight < 65535) {
                limit = 32_766;
            } else if (weight < 262_143) {
                limit = 8_190;
            } else {
                TextureSizer.reportTooLarge(weight);
                CoroutineErrors.fail();
                return 0L;
            }
        } else {
            limit = 262_142;
        }
        if (firstMax != Integer.MAX_VALUE) {
            firstMax = Math.min(limit, firstMax);
        }
        // first is always clamped to limit, even when firstMax stays Integer.MAX_VALUE.
        return TextureSizer.pack(
                Math.min(limit, first),
                firstMax,
                second,
                secondMax
        );
    }

    public static long packDimensionsSwapped(int first, int firstMax, int second, int secondMax) {
        first = Math.min(first, 262_142);
        if (firstMax == Integer.MAX_VALUE) {
            firstMax = Integer.MAX_VALUE;
        } else {
            firstMax = Math.min(firstMax, 262_142);
        }
        int weight;
        if (firstMax == Integer.MAX_VALUE) {
            weight = first;
        } else {
            weight = firstMax;
        }
        // These are the same bands as in packDimensions, applied here to the first pair to cap the
        // second.
        int limitTwo;
        if (weight >= 8191) {
            if (weight < 32767) {
                limitTwo = 65_534;
            } else if (weight < 65535) {
                limitTwo = 32_766;
            } else if (weight < 262_143) {
                limitTwo = 8_190;
            } else {
                TextureSizer.reportTooLarge(weight);
                CoroutineErrors.fail();
                return 0L;
            }
        } else {
            limitTwo = 262_142;
        }
        if (secondMax != Integer.MAX_VALUE) {
            secondMax = Math.min(limitTwo, secondMax);
        }
        return TextureSizer.pack(first, firstMax, Math.min(limitTwo, second), secondMax);
    }
}
