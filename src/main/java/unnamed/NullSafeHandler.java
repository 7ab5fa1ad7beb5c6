/*
 * Exposes one shared Encoder; loading the class registers a Marker property binding with TagValue
 * 1, and accept throws on every input.
 */
package unnamed;

public final class NullSafeHandler implements Encoder {
    public static final NullSafeHandler INSTANCE = new NullSafeHandler();

    static {
        Binding.create(Binding.property(Marker.class, new TagValue(1)));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            Payload payload = (Payload) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
