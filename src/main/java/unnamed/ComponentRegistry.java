/*
 * Builds at class load a nested accessor and registers it with Builder. It starts from
 * IntAdapter(1) and wraps it in ConverterTarget type layers, with depth layers 2 and then 3
 * between them. Its accept method never returns, because both branches throw.
 */
package unnamed;

public final class ComponentRegistry implements Accessor {

    public static final ComponentRegistry instance = new ComponentRegistry();

    static {
        Accessor converter;
        converter = Builder.targetType(ConverterTarget.class, new IntAdapter(1));
        converter = Builder.targetDepth(converter, 2);
        converter = Builder.targetType(ConverterTarget.class, converter);
        converter = Builder.targetDepth(converter, 3);
        converter = Builder.targetType(ConverterTarget.class, converter);
        Builder.register(converter);
    }

    @Override
    public final void accept(Object converter, Object converter2) {
        if (converter == null) {
            Handle handle = (Handle) converter2;
            throw null;
        }
        throw new ClassCastException();
    }
}
