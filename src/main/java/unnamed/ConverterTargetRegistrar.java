/*
 * Registers ConverterTarget with Builder in the static initializer, which runs once when the class
 * loads; accept rejects every value.
 */
package unnamed;

public final class ConverterTargetRegistrar implements Accessor {
    public static final ConverterTargetRegistrar INSTANCE = new ConverterTargetRegistrar();

    static {
        Class<ConverterTarget> targetClass = ConverterTarget.class;
        // The innermost bind wraps IntAdapter(1), and each outer bind adds the next ordinal, 2 and
        // then 3.
        Builder.register(Builder.bind(ConverterTarget.class, Builder.withOrdinal(Builder.bind(targetClass, Builder.withOrdinal(Builder.bind(targetClass, new IntAdapter(1)), 2)), 3)));
    }

    // No value can be handled here; every call throws.
    @Override
    public void accept(Object first, Object second) {
        if (first == null) {
            Handle handle = (Handle) second;
            throw null;
        }
        throw new ClassCastException();
    }
}
