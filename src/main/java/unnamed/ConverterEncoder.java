/*
 * The static block builds a nested descriptor for ConverterTarget by wrapping IntAdapter(1) in
 * alternating mark and markTag calls, with tags 2 through 5, and passes it to Builder.build
 * without keeping the result. encode never returns normally: a null first argument leads to throw
 * null, a NullPointerException, and any other argument leads to ClassCastException.
 */
package unnamed;

public final class ConverterEncoder implements Accessor {
    public static final ConverterEncoder INSTANCE = new ConverterEncoder();

    static {
        Class<ConverterTarget> first = ConverterTarget.class;
        Class<ConverterTarget> second = ConverterTarget.class;
        Class<ConverterTarget> third = ConverterTarget.class;
        Class<ConverterTarget> fourth = ConverterTarget.class;
        Builder.build(Builder.mark(ConverterTarget.class,
                Builder.markTag(Builder.mark(fourth, Builder.markTag(Builder.mark(third, Builder.markTag(Builder.mark(second, Builder.markTag(Builder.mark(first, new IntAdapter(1)), 2)), 3)), 4)), 5)));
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
