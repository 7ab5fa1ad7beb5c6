/*
 * Singleton Accessor whose class load builds a two-level RecordTag descriptor. A RecordTag around
 * RecordTagSupplier(1) is nested with 2 inside an outer RecordTag level.
 */
package unnamed;

public final class SetSerializerHolder implements Accessor {

    public static final SetSerializerHolder INSTANCE = new SetSerializerHolder();

    static {
        Class<RecordTag> first = RecordTag.class;
        Builder.build(Builder.ofRecord(RecordTag.class, Builder.nestedRecord(Builder.ofRecord(first, new RecordTagSupplier(1)), 2)));
    }

    @Override
    public final void accept(Object target, Object handleObj) {
        if (target == null) {
            Handle handle = (Handle) handleObj;
            throw null;
        }
        throw new ClassCastException();
    }
}
