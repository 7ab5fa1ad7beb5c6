/*
 * Encoder singleton whose encode never returns normally: a null value reaches throw null, which
 * raises NullPointerException, and any other value raises ClassCastException.
 */
package unnamed;

public final class NullSafeEncoder implements Accessor {
    public static final NullSafeEncoder INSTANCE = new NullSafeEncoder();

    static {
        Class<FieldRecord> first = FieldRecord.class;
        Class<FieldRecord> second = FieldRecord.class;
        Class<FieldRecord> third = FieldRecord.class;
        Class<FieldRecord> fourth = FieldRecord.class;
        // The innermost builder wraps FieldFactory(1), and each enclosing level adds the next tag,
        // from 2 through 5.
        Builder.finish(Builder.of(FieldRecord.class,
                Builder.withTag(Builder.of(fourth, Builder.withTag(Builder.of(third, Builder.withTag(Builder.of(second, Builder.withTag(Builder.of(first, new FieldFactory(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object output) {
        if (value == null) {
            Handle handle = (Handle) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
