/*
 * Registers TypeTagTwo with Builder by attaching Ordinal(1), in the static initializer that runs
 * once when the class loads; accept rejects every value.
 */
package unnamed;

public final class TypeTagTwoRegistrar implements Accessor {
    public static final TypeTagTwoRegistrar INSTANCE = new TypeTagTwoRegistrar();

    static {
        Builder.register(Builder.attach(TypeTagTwo.class, new Ordinal(1)));
    }

    // No value can be handled here; every call throws.
    @Override
    public void accept(Object first, Object second) {
        if (first == null) {
            Handle handle = (Handle) second;
            throw null;
        }
        throw new ClassCastException();
    }
}
