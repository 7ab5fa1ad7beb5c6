/*
 * Holds one shared INSTANCE, and loading the class registers a RecordType binding with Builder.
 */
package unnamed;

public final class RecordAccessor implements Accessor {
    public static final RecordAccessor INSTANCE = new RecordAccessor();

    static {
        Class<RecordType> recordClass = RecordType.class;
        Class<RecordType> sameRecordClass = RecordType.class;
        // The binding is built from the inside out: RecordFactory(1) is bound to RecordType,
        // annotated with 2, bound again, annotated with 3, and bound a third time before it is
        // registered.
        Builder.register(Builder.bind(RecordType.class, Builder.annotate(Builder.bind(sameRecordClass, Builder.annotate(Builder.bind(recordClass, new RecordFactory(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object handle) {
        if (value == null) {
            Handle context = (Handle) handle;
            throw null;
        }
        throw new ClassCastException();
    }
}
