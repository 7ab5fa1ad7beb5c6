/*
 * Keeps one shared encoder instance, and class initialization registers a three-level FieldRecord
 * binding with Binding.
 */
package unnamed;

public final class RecordSerializer implements ValueEncoder {
    public static final RecordSerializer INSTANCE = new RecordSerializer();

    static {
        // Evaluation runs inside out: FieldRecordFactory(1) is bound to FieldRecord, indexed 2,
        // bound, indexed 3, then bound once more before registration.
        Binding.register(
                Binding.bind(
                        FieldRecord.class,
                        Binding.bindIndex(
                                Binding.bind(
                                        FieldRecord.class,
                                        Binding.bindIndex(
                                                Binding.bind(
                                                        FieldRecord.class,
                                                        new FieldRecordFactory(1)),
                                                2)),
                                3)));
    }

    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            Handle handle = (Handle) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
