/*
 * Singleton Accessor whose class load builds a one-level descriptor, a TypeTagTwo around
 * TypeTagSupplier(1), with no nesting step.
 */
package unnamed;

public final class ObjectSerializerHolder implements Accessor {

    public static final ObjectSerializerHolder INSTANCE = new ObjectSerializerHolder();

    static {
        Builder.build(Builder.ofType(TypeTagTwo.class, new TypeTagSupplier(1)));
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
