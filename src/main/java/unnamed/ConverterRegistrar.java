/*
 * Singleton Accessor whose class initialiser registers with Builder, once per class load, a
 * four-level nested type description of ConverterTarget.
 */
package unnamed;

public final class ConverterRegistrar
implements Accessor {
    public static final ConverterRegistrar INSTANCE = new ConverterRegistrar();

    static {
        Class<ConverterTarget> innermostClass = ConverterTarget.class;
        Class<ConverterTarget> innerClass = ConverterTarget.class;
        Class<ConverterTarget> outerClass = ConverterTarget.class;
        // The description is built inside out: an IntAdapter(1) leaf, then wrap levels 2, 3 and 4,
        // each around a ConverterTarget type.
        Builder.register(Builder.typeOf(ConverterTarget.class, Builder.wrap(Builder.typeOf(outerClass, Builder.wrap(Builder.typeOf(innerClass, Builder.wrap(Builder.typeOf(innermostClass, new IntAdapter(1)), 2)), 3)), 4)));
    }

    @Override
    public void write(Object object, Object object2) {
        if (object == null) {
            Handle handle = (Handle)object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
