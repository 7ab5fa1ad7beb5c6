package unnamed;

public final class ConsumerSingleton implements FieldEncoder {
    public static final ConsumerSingleton INSTANCE = new ConsumerSingleton();

    static {
        Descriptors.build(Descriptors.withProperty(TagType.class, new TagValue(1)));
    }

    /**
     * Never returns: a null source raises NullPointerException, and any other source raises
     * ClassCastException.
     */
    @Override
    public void encode(Object source, Object target) {
        // Only a null source reaches the context cast; any other value is rejected.
        if (source == null) {
            EncoderContext context = (EncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
