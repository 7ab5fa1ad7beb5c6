/*
 * Singleton Accessor whose static initializer runs once at class load, after INSTANCE is created.
 * The initializer builds the deepest chain among these binders, a twelve-level nesting over
 * ConverterTarget, and passes it to Builder.build.
 */
package unnamed;

public final class NestedFieldBinder implements Accessor {
    public static final NestedFieldBinder INSTANCE = new NestedFieldBinder();

    @Override
    public final void set(Object instance, Object value) {
        if (instance == null) {
            final Handle source = (Handle) value;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // An IntAdapter built with 1 is the innermost value that every nesting level wraps.
        final IntAdapter reflective = new IntAdapter(1);

        // type through type9 all alias ConverterTarget.class, so every level binds the same class.
        final Class<ConverterTarget> type = ConverterTarget.class;
        final Class<ConverterTarget> type0 = type;
        final Class<ConverterTarget> type1 = type0;
        final Class<ConverterTarget> type2 = type1;
        final Class<ConverterTarget> type3 = type2;
        final Class<ConverterTarget> type4 = type3;
        final Class<ConverterTarget> type5 = type4;
        final Class<ConverterTarget> type6 = type5;
        final Class<ConverterTarget> type7 = type6;
        final Class<ConverterTarget> type8 = type7;
        final Class<ConverterTarget> type9 = type8;

        // bindNested runs twelve times: innermost with type and the adapter, outermost with
        // ConverterTarget.class. Each bindNested except the outermost is wrapped by ordinalNested,
        // with ordinals rising from 2 at the center to 12 just inside the outermost bind. Adding
        // or removing a level means shifting every outer ordinal by one.
        Builder.build(Builder.bindNested(ConverterTarget.class,
            Builder.ordinalNested(Builder.bindNested(type9,
            Builder.ordinalNested(Builder.bindNested(type8,
            Builder.ordinalNested(Builder.bindNested(type7,
            Builder.ordinalNested(Builder.bindNested(type6,
            Builder.ordinalNested(Builder.bindNested(type5,
            Builder.ordinalNested(Builder.bindNested(type4,
            Builder.ordinalNested(Builder.bindNested(type3,
            Builder.ordinalNested(Builder.bindNested(type2,
            Builder.ordinalNested(Builder.bindNested(type1,
            Builder.ordinalNested(Builder.bindNested(type0,
            Builder.ordinalNested(Builder.bindNested(type, reflective), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)),
            12)));
    }
}
