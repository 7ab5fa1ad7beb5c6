/*
 * On class load, builds a SchemaRecord registration nested four deep, with Builder.wrap layers 2
 * to 4 around a RecordFactory(1) base. dispatch throws on every call.
 */
package unnamed;

public final class RecordSerializerA implements Accessor {
    public static final RecordSerializerA INSTANCE = new RecordSerializerA();

    static {
        Builder.build(Builder.register(SchemaRecord.class, Builder.wrap(Builder.register(SchemaRecord.class, Builder.wrap(Builder.register(SchemaRecord.class, Builder.wrap(Builder.register(SchemaRecord.class, new RecordFactory(1)), 2)), 3)), 4)));
    }

    @Override // unnamed.Accessor
    public final void dispatch(Object obj, Object obj2) {
        if (obj == null) {
            AccessContext context = (AccessContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
