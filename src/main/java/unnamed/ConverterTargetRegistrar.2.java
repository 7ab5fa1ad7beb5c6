/*
 * Singleton Accessor whose class initialiser registers with Builder a three-level nested type
 * description of ConverterTarget.
 */
package unnamed;

public final class ConverterTargetRegistrar
implements Accessor {
    public static final ConverterTargetRegistrar INSTANCE = new ConverterTargetRegistrar();

    static {
        Class<ConverterTarget> innermostClass = ConverterTarget.class;
        Class<ConverterTarget> middleClass = ConverterTarget.class;
        // The description is built inside out: an IntAdapter(1) leaf, then wrap levels 2 and 3.
        Builder.register(Builder.typeOf(ConverterTarget.class, Builder.wrap(Builder.typeOf(middleClass, Builder.wrap(Builder.typeOf(innermostClass, new IntAdapter(1)), 2)), 3)));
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
