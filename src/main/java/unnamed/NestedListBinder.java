/*
 * Singleton Accessor whose static initializer runs once at class load and passes a six-level
 * repeated Builder chain over TypeTagTwo to Builder.build.
 */
package unnamed;

public final class NestedListBinder implements Accessor {
    public static final NestedListBinder INSTANCE = new NestedListBinder();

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
        final Class<TypeTagTwo> type1 = type0;
        final Class<TypeTagTwo> type2 = type1;
        final Class<TypeTagTwo> type3 = type2;

        // bindRepeated runs six times, first with type and the Ordinal(1), last with
        // TypeTagTwo.class. Between binds, ordinalRepeated wraps the inner result with ordinals 2
        // through 6, rising outward. type through type3 all refer to TypeTagTwo.
        Builder.build(Builder.bindRepeated(TypeTagTwo.class,
            Builder.ordinalRepeated(Builder.bindRepeated(type3,
            Builder.ordinalRepeated(Builder.bindRepeated(type2,
            Builder.ordinalRepeated(Builder.bindRepeated(type1,
            Builder.ordinalRepeated(Builder.bindRepeated(type0,
            Builder.ordinalRepeated(Builder.bindRepeated(type, reflective), 2)), 3)), 4)), 5)), 6)
        ));
    }
}
