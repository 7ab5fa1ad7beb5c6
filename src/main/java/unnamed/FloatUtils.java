package unnamed;

public abstract class FloatUtils {
    /**
     * Returns the smallest [Int] value that is greater than or equal to this [Float].
     */
    public static final int ceilToInt(float f) {
        // For example, 2.1 gives 3 and -2.1 gives -2. NaN gives 0.
        return Math.round((float) Math.ceil(f));
    }
}
