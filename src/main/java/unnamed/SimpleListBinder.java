/*
 * Singleton Accessor whose static initializer runs once at class load and builds a single repeated
 * binding.
 */
package unnamed;

public final class SimpleListBinder implements Accessor {
    public static final SimpleListBinder INSTANCE = new SimpleListBinder();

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
        // TypeTagTwo is bound to the Ordinal(1) once, with no ordinal wrapping, and the result
        // goes to Builder.build.
        Builder.build(
            Builder.bindRepeated(TypeTagTwo.class, reflective)
        );
    }
}
