/*
 * Same shape as the four-level encoder, but with only tags 2 and 3 around IntAdapter(1). encode
 * always throws: a NullPointerException for a null first argument, otherwise a ClassCastException.
 */
package unnamed;

public final class ConverterEncoderSingle implements Accessor {
    public static final ConverterEncoderSingle INSTANCE = new ConverterEncoderSingle();

    static {
        Class<ConverterTarget> first = ConverterTarget.class;
        Class<ConverterTarget> second = ConverterTarget.class;
        Builder.build(Builder.mark(ConverterTarget.class, Builder.markTag(Builder.mark(second, Builder.markTag(Builder.mark(first, new IntAdapter(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            Handle handle = (Handle) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
