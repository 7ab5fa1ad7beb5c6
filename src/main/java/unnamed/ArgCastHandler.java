/*
 * Accessor singleton whose accept never returns normally: a null receiver first casts the value to
 * Handle and then throws, and any other receiver gets a ClassCastException.
 */
package unnamed;

public final class ArgCastHandler implements Accessor {
    public static final ArgCastHandler INSTANCE = new ArgCastHandler();

    static {
        Class<ValueRecord> firstType = ValueRecord.class;
        Class<ValueRecord> secondType = ValueRecord.class;
        // Runs once at class load: a ValueFactory(1) is wrapped by Builder.j and Builder.o three
        // times, with 2 and 3 as the o arguments, and the result is passed to Builder.u.
        Builder.u(Builder.j(ValueRecord.class, Builder.o(Builder.j(secondType, Builder.o(Builder.j(firstType, new ValueFactory(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object receiver, Object value) {
        if (receiver == null) {
            // The cast throws ClassCastException when value is neither null nor a Handle.
            Handle handle = (Handle) value;
            throw null;
        }
        throw new ClassCastException();
    }
}
