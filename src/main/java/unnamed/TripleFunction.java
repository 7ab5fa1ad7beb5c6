package unnamed;

public interface TripleFunction extends Observer {
    /**
     * A three-argument function that returns a single Object result.
     */
    Object apply(Object first, Object second, Object third);
}
