/*
 * Provides one shared accessor. Loading the class assembles a chain of ChainMarker entries, and
 * its accept method never returns normally.
 */
package unnamed;

public final class MarkerAccessor implements Accessor {
    public static final MarkerAccessor INSTANCE = new MarkerAccessor();

    // chains ChainMarker entries indexed 1 through 7
    static {
        ChainBuilder.finish(ChainBuilder.attach(ChainMarker.class,
                ChainBuilder.withIndex(ChainBuilder.attach(ChainMarker.class,
                ChainBuilder.withIndex(ChainBuilder.attach(ChainMarker.class,
                ChainBuilder.withIndex(ChainBuilder.attach(ChainMarker.class,
                ChainBuilder.withIndex(ChainBuilder.attach(ChainMarker.class,
                ChainBuilder.withIndex(ChainBuilder.attach(ChainMarker.class,
                ChainBuilder.withIndex(ChainBuilder.attach(ChainMarker.class, new ChainSeed(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // A null first argument ends in a NullPointerException, either from getClass on a null
        // second argument or else from throw null. Any other first argument gets a
        // ClassCastException.
        if (obj == null) {
            ((Handle) obj2).getClass();
            throw null;
        }
        throw new ClassCastException();
    }
}
