package unnamed;

public final class TypeAdapterRegistrar implements Encoder {
    public static final TypeAdapterRegistrar INSTANCE = new TypeAdapterRegistrar();

    static {
        // Registration runs once, when this class is first initialized.
        Class<TypeTagTwo> tagClass = TypeTagTwo.class;
        Builder.register(Builder.forType(TypeTagTwo.class, Builder.withIndex(Builder.forType(tagClass, new Ordinal(1)), 2)));
    }

    // Every argument fails: null throws, anything else is of the wrong type.
    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            Handle session = (Handle) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
