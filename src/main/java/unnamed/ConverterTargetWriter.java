/*
 * Singleton ValueWriter for ConverterTarget. Its class initializer registers with
 * LauncherIconCreator a chain built by nesting forTarget and targetAt around an IntAdapter(1), at
 * positions 2, 3 and 4.
 */
package unnamed;

public final class ConverterTargetWriter implements ValueWriter {
    public static final ConverterTargetWriter INSTANCE = new ConverterTargetWriter();

    static {
        Class<ConverterTarget> cls = ConverterTarget.class;
        Class<ConverterTarget> cls2 = ConverterTarget.class;
        Class<ConverterTarget> cls3 = ConverterTarget.class;
        LauncherIconCreator.register(LauncherIconCreator.forTarget(ConverterTarget.class, LauncherIconCreator.targetAt(LauncherIconCreator.forTarget(cls3, LauncherIconCreator.targetAt(LauncherIconCreator.forTarget(cls2, LauncherIconCreator.targetAt(LauncherIconCreator.forTarget(cls, new IntAdapter(1)), 2)), 3)), 4)));
    }

    /**
     * Every call throws: a null obj raises NullPointerException, and any other value raises
     * ClassCastException.
     */
    @Override
    public final void write(Object obj, Object obj2) {
        if (obj == null) {
            WriterContext context = (WriterContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
