/*
 * Holds shared constants: a NaN float pair, a scanner made of two mappers, and a generator built
 * from one fixed packed value.
 */
package unnamed;

public abstract class DefaultValues {
    public static final FloatPair NAN_PAIR = new FloatPair(Float.NaN, Float.NaN);
    public static final TextScanner PAIR_CODEC = new TextScanner(new MatchMapper((byte) 15), new MatchMapper((byte) 16));
    public static final ValueGenerator DEFAULT_GENERATOR = new ValueGenerator(new Interpolator2(4333543705419175690L));
}
