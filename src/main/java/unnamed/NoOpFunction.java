/*
 * Singleton callback that ignores both arguments and returns the shared VoidResult.
 */
package unnamed;

public final class NoOpFunction implements BiFunctionCallback {
    public static final NoOpFunction INSTANCE = new NoOpFunction();

    @Override
    public Object invoke(Object obj, ResumeHandle obj2) {
        return VoidResult.INSTANCE;
    }
}
