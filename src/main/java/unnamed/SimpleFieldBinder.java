/*
 * Singleton Accessor whose static initializer runs once at class load and passes a three-level
 * repeated Builder chain over TypeTagTwo to Builder.build.
 */
package unnamed;

public final class SimpleFieldBinder implements Accessor {
    public static final SimpleFieldBinder INSTANCE = new SimpleFieldBinder();

    @Override
    public final void set(Object instance, Object value) {
        if (instance == null) {
            final Handle target = (Handle) value;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        final Ordinal reflective = new Ordinal(1);
        final Class<TypeTagTwo> type = TypeTagTwo.class;
        final Class<TypeTagTwo> type0 = type;

        // From the inside out, TypeTagTwo is bound to the Ordinal(1) and wrapped in ordinal 2. It
        // is then bound again and wrapped in ordinal 3, and bound a final time with
        // TypeTagTwo.class. type and type0 refer to the same class.
        Builder.build(Builder.bindRepeated(TypeTagTwo.class,
            Builder.ordinalRepeated(Builder.bindRepeated(type0,
                Builder.ordinalRepeated(Builder.bindRepeated(type, reflective), 2)), 3)
        ));
    }
}
