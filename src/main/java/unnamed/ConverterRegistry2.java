/*
 * Builds at class load a nested accessor around Factory(1) and registers it with Builder. It wraps
 * that value in Marker type layers, with depth layers 2 and then 3 between them, so the order of
 * calls fixes the nesting. The accept method throws on every call.
 */
package unnamed;

public final class ConverterRegistry2 implements Accessor {

    public static final ConverterRegistry2 instance = new ConverterRegistry2();

    static {
        Accessor converter = Builder.markerType(Marker.class, new Factory(1));
        converter = Builder.markerDepth(converter, 2);
        converter = Builder.markerType(Marker.class, converter);
        converter = Builder.markerDepth(converter, 3);
        converter = Builder.markerType(Marker.class, converter);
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
