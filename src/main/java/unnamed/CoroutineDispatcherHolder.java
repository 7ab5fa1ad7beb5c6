/*
 * Holds one shared BaseDispatcher subclass instance, created when the class loads.
 */
package unnamed;

public final class CoroutineDispatcherHolder extends BaseDispatcher
{
    public static final CoroutineDispatcherHolder instance = new CoroutineDispatcherHolder();
}
