/*
 * Keeps one shared encoder instance and, on class initialization, registers a FieldRecord binding
 * nested six levels deep.
 */
package unnamed;

public final class RecordDepthSerializer implements ValueEncoder {
    public static final RecordDepthSerializer INSTANCE = new RecordDepthSerializer();

    static {
        // Java evaluates the innermost argument first, so FieldRecordFactory(1) is created and
        // bound to FieldRecord. The result is then alternately indexed and rebound with indices 2,
        // 3, 4, 5 and 6. The sixth bind call wraps the index-6 result, and only that outermost
        // binding reaches register. Each bind pairs with the bindIndex just outside it, so adding
        // a level takes one bind and one bindIndex with the next index.
        Binding.register(
                Binding.bind(
                        FieldRecord.class,
                        Binding.bindIndex(
                                Binding.bind(
                                        FieldRecord.class,
                                        Binding.bindIndex(
                                                Binding.bind(
                                                        FieldRecord.class,
                                                        Binding.bindIndex(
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
                                                                                3)),
                                                        4)),
                                        5)),
                                6)));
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
