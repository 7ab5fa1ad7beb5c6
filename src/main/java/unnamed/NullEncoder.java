/*
 * Encoder that never returns normally: null input throws NullPointerException via throw null, and
 * any other input throws ClassCastException. Class loading registers a Marker-tagged builder chain
 * with indices 2 and 3.
 */
package unnamed;

public final class NullEncoder implements Accessor
{
    public static final NullEncoder instance = new NullEncoder();

    @Override
    public final void encode(Object obj, Object encoder)
    {
        if (obj == null)
        {
            Handle handle = (Handle) encoder;
            throw null;
        }
        throw new ClassCastException();
    }

    static
    {
        Class cls = Marker.class;
        Builder.register(Builder.withAnnotation(Marker.class, Builder.withIndex(Builder.withAnnotation(cls, Builder.withIndex(Builder.withAnnotation(cls, new Factory(1)), 2)), 3)));
    }
}
