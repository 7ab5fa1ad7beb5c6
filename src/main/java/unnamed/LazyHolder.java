/*
 * Registers a ConverterTarget binding chain at class load, indices 2 to 5 wrapped around
 * IntAdapter(1), and exposes a singleton handler.
 */
package unnamed;

public final class LazyHolder implements PairHandler {
    public static final LazyHolder INSTANCE = new LazyHolder();

    static {
        Builder.register(Builder.bind(ConverterTarget.class, Builder.withIndex(Builder.bind(ConverterTarget.class, Builder.withIndex(Builder.bind(ConverterTarget.class, Builder.withIndex(Builder.bind(ConverterTarget.class, Builder.withIndex(Builder.bind(ConverterTarget.class, new IntAdapter(1)), 2)), 3)), 4)), 5)));
    }

    /**
     * Never returns normally: a null first argument throws NullPointerException, anything else
     * ClassCastException.
     */
    @Override
    public void handle(Object obj, Object obj2) {
        if (obj == null) {
            Handle handle = (Handle) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
